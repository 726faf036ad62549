package com.common.rhwork.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A subject of the practical graduation list (subjectOptions), picked in CommitteeFragment.
 */
@Parcelize
data class Project(val id: Int, val name: String?) : Parcelable
