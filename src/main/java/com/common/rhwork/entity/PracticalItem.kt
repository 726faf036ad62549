/*
 * Parcelable record whose isNew and canModify flags derive the button text, submit text and submit
 * enablement on every read.
 */
package com.common.rhwork.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PracticalItem(
    val canModify: Int,
    val classnums: Int,
    val dateSlot: String,
    val grade: String,
    val id: String,
    val isNew: Int,
    val numbers: Int,
    val practicalGraduateId: Int,
    val school: String,
    val subject: String,
    val isFinish: Int
):Parcelable{

    val buttonText:String
        get() = if(isNew==1) "上传" else "查看"

    val submitText:String
        get() = when{
            // Checked first, so canModify 0 overrides isNew 1.
            canModify==0 -> "超过修改时间，无法修改"
            isNew==1->"立即上传"
            else ->"确认修改"
        }

    /**
     * Only canModify exactly 1 enables; any other value disables.
     */
    val submitEnable:Boolean
        get() = canModify==1
}
