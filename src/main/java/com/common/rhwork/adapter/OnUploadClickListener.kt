/*
 * Callback that receives the LectureBean whose upload action was clicked.
 */
package com.common.rhwork.adapter

import com.common.rhwork.entity.LectureBean

interface OnUploadClickListener {
    fun click(lecture: LectureBean)
}
