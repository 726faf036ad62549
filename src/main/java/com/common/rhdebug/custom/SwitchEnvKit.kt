/*
 * Adds a DoraemonKit debug-panel entry with its icon and name taken from resources, and opens the
 * SwitchEnvironment screen when the entry is tapped.
 */
package com.common.rhdebug.custom

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.common.rhdebug.R
import com.common.rhdebug.activity.SwitchEnvironment
import com.didichuxing.doraemonkit.kit.AbstractKit

class SwitchEnvKit : AbstractKit() {
    override fun getIcon(): Int {
        return R.drawable.switch_env
    }

    override fun getName(): Int {
        return R.string.switch_env
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        ActivityUtils.startActivity(Intent(activity, SwitchEnvironment::class.java))
        // The screen is started through ActivityUtils, so the passed activity is used only to
        // build the Intent.
        return true
    }

    /**
     * The kit needs no setup at app start; it acts only on click.
     */
    override fun onAppInit(context: Context?) {

    }
}
