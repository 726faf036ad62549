/*
 * Fetches the lectures of the locally stored teacher for a date range and publishes them through
 * the list and load-state LiveData inherited from BaseListViewModel. Callers set startDate and
 * endDate, then loadData passes them to getLectureList, which posts LOADING and runs the
 * repository call in a viewModelScope coroutine. A success posts SUCCESS and the list; a failure
 * goes to CommonUtil.handleException along with loadState.
 */
package com.common.rhwork.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.common.libbase.config.LoadState
import com.common.libbase.vm.BaseListViewModel
import com.common.libnet.RetrofitManager
import com.common.rhcommon.utils.CommonUtil
import com.common.rhcommon.utils.SPUtils
import com.common.rhwork.api.WorkApi
import com.common.rhwork.entity.LectureBean
import com.common.rhwork.entity.RenHeResponse
import com.common.rhwork.ext.safeLaunch
import com.common.rhwork.repository.WorkRepository

/**
 * @Package: com.common.rhwork.viewmodel
 * @ClassName: LectureOneViewModel
 * @Description: 时间段内的讲座列表 ViewModel
 */
class LectureOneViewModel : BaseListViewModel<LectureBean>() {

    /**
     * Lazy, so no Retrofit service or repository is created until the first fetch reads it.
     */
    private val repository: WorkRepository by lazy {
        val api =
            RetrofitManager.createService(
                WorkApi::class.java
            )
        WorkRepository(api)
    }

    /**
     * Read once on first use and cached for this ViewModel's lifetime, so a later change to the
     * stored value is not picked up.
     */
    private val teacherId: String by lazy {
        //从本地读取存储的teacherId
        SPUtils.getString(Utils.getApp(), "cloudcc_id")

    }

    private var startDate: String? = null
    private var endDate: String? = null

    fun getStartDate(): String? {
        return startDate
    }

    fun setStartDate(startDate: String?) {
        this.startDate = startDate
    }

    fun getEndDate(): String? {
        return endDate
    }

    fun setEndDate(endDate: String?) {
        this.endDate = endDate
    }


    override fun loadData() {
        // The fields are mutable, so the null check cannot smart-cast them and the `!!` is needed;
        // if either date is null, nothing is fetched and loadState stays unchanged.
        if (startDate != null&&endDate!=null) {
            getLectureList(startDate!!,endDate!!)
        }
    }

    /**
     * 获取时间段内的讲座列表
     */
    fun getLectureList( startDate: String, endDate: String) {
        // Posted before the coroutine starts, so observers see LOADING while the request is
        // pending.
        loadState.postValue(LoadState.LOADING)
        viewModelScope.safeLaunch {
            block = {
                val lectureListResponse = repository.getAllLecture(teacherId, startDate, endDate)
                if (lectureListResponse is RenHeResponse.Success<List<LectureBean>>) {
                    loadState.postValue(LoadState.SUCCESS)
                    _listData.postValue(lectureListResponse.data)
                } else if (lectureListResponse is RenHeResponse.Failure) {
                    // A failure leaves _listData untouched, so any previously shown list stays in
                    // place.
                    CommonUtil.handleException(lectureListResponse.error, loadState)
                }
            }
        }
    }

}
