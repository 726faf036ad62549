/*
 * Parcelable lecture record that also drives data binding. The constructor fields are parcelled,
 * while classCommitteeName is a bindable field kept only for the UI. The helper getters map the
 * isNew and canModify flags to button labels and to the submit button's enabled state.
 */
package com.common.rhwork.entity

import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.common.rhwork.BR
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LectureBean(
        val auditionNum: Int,
        val auditionPerformance: String,
        val canModify: Int,
        val classId: String,
        val className: String,
        val isNew: Int,
        val teacherId: String,
        val teachingTime: String,
        val pictureUrl: String?,
        val createTime: String?,
        var classCommittee: String?
) : BaseObservable(), Parcelable {
        /**
         * Left out of the parcel, so it is empty after unparcelling; setting it fires a binding
         * update.
         */
        @IgnoredOnParcel
        @get:Bindable
        var classCommitteeName = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.classCommitteeName)
                }

        fun getButtonText(): String {
                return if (isNew == 1) {
                        "上传"
                } else {
                        "查看详情"
                }
        }

        fun getSubmitText(): String {
                // canModify 0 overrides isNew: the text says the edit window has passed, matching
                // a disabled submit button.
                return if (canModify == 0) {
                        "超过修改时间，无法修改"
                } else {
                        if (isNew == 1) {
                                "立即上传"
                        } else {
                                "确认修改"
                        }
                }
        }

        fun getSubmitEnable(): Boolean {
                // Only 1 enables the button; any other value disables it.
                return canModify == 1
        }
}
