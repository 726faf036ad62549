/*
 * Plain data holder: a mutable comment plus ids, timestamps and nullable ossPicUrls.
 */
package com.common.rhwork.entity

data class PracticalDetail(
    var comment: String,
    val createTime: String,
    val crmGradeId: String,
    val crmTeacherId: String,
    val id: Int,
    val ossPicUrls: String?,
    val updateTime: String
)
