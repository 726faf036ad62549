/*
 * Parcelable page of practical records from getAllPractical: items plus a total count.
 */
package com.common.rhwork.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PracticalBean(
        val items: List<PracticalItem>,
        val total: Int
) : Parcelable
