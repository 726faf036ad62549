/*
 * Parcelable student record with id, name and mobile phone strings.
 */
package com.common.rhwork.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Student (
    val studentId: String,
    val studentName: String,
    val mobilePhone:String
):Parcelable
