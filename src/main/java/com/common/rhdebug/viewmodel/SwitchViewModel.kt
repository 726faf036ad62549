/*
 * Builds the two-entry environment list from a stored boolean flag and posts it to the list data
 * for observers.
 */
package com.common.rhdebug.viewmodel

import com.blankj.utilcode.util.Utils
import com.common.libbase.vm.BaseListViewModel
import com.common.rhcommon.utils.SPUtils
import com.common.rhdebug.entity.Environment

class SwitchViewModel : BaseListViewModel<Environment>() {

    override fun loadData() {
        // The flag decides which entry is checked: true checks the test entry, false the
        // production one, so exactly one is checked.
        val isTest = SPUtils.getBoolean(Utils.getApp(), "environment")
        val list = mutableListOf<Environment>()
        list.add(Environment("测试环境", "https://api-test.example/", isTest))
        list.add(Environment("正式环境", "https://api.example/", !isTest))
        _listData.postValue(list)
    }

}
