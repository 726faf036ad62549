/*
 * Serves two independent queries for the locally stored teacher. The first is the training items
 * for a date and course, delivered through the inherited list and load-state LiveData. The second
 * is the project list, delivered through its own LiveData. Callers set date and course, and
 * loadData then runs getAllPractical. That method posts LOADING, calls the repository in a
 * coroutine, and posts either SUCCESS with the items or hands the error to
 * CommonUtil.handleException. getProjectList never touches loadState and reports failure only as a
 * toast.
 */
package com.common.rhwork.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.common.libbase.config.LoadState
import com.common.libbase.vm.BaseListViewModel
import com.common.libnet.RetrofitManager
import com.common.rhcommon.utils.CommonUtil
import com.common.rhcommon.utils.SPUtils
import com.common.rhwork.api.WorkApi
import com.common.rhwork.entity.PracticalBean
import com.common.rhwork.entity.PracticalItem
import com.common.rhwork.entity.Project
import com.common.rhwork.entity.RenHeResponse
import com.common.rhwork.ext.safeLaunch
import com.common.rhwork.repository.WorkRepository

/**
 * @Package: com.common.rhwork.viewmodel
 * @ClassName: PracticalViewModel
 * @Description: 实训列表 ViewModel
 */
class PracticalViewModel : BaseListViewModel<PracticalItem>() {

    /**
     * Lazy, so no Retrofit service or repository is created until one of the queries first runs.
     */
    private val repository: WorkRepository by lazy {
        val api =
            RetrofitManager.createService(
                WorkApi::class.java
            )
        WorkRepository(api)
    }

    /**
     * Read once on first use and cached, so later changes to the stored id are not seen by this
     * ViewModel.
     */
    private val teacherId: String by lazy {
        //从本地读取存储的teacherId
        SPUtils.getString(Utils.getApp(), "cloudcc_id")

    }

    /**
     * 查询的date
     */
    private var date: String? = null

    /**
     * 查询的course
     */
    private var course: Int = 0

    /**
     * Mutable backing field, written only by getProjectList and exposed to observers read-only as
     * projectLiveData.
     */
    private val mutableProjectLiveData = MutableLiveData<List<Project>>()

    val projectLiveData: LiveData<List<Project>>
        get() =  mutableProjectLiveData

    fun getDate(): String? {
        return date
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun getCourse(): Int {
        return course
    }

    fun setCourse(course: Int) {
        this.course = course
    }


    override fun loadData() {
        // Only date is required; course is not checked, so a course that was never set is sent as
        // 0.
        if (date != null) {
            getAllPractical(date!!,course)
        }
    }

    /**
     * 获取实训列表
     */
    fun getAllPractical( date: String, course: Int) {
        loadState.postValue(LoadState.LOADING)
        viewModelScope.safeLaunch {
            block = {
                val practicalResponse = repository.getAllPractical(teacherId, date, course)
                if (practicalResponse is RenHeResponse.Success<PracticalBean>) {
                    loadState.postValue(LoadState.SUCCESS)
                    // The items list is taken from inside the PracticalBean; if data is null, null
                    // is posted to the list after SUCCESS has already been posted.
                    _listData.postValue(practicalResponse.data?.items)
                } else if (practicalResponse is RenHeResponse.Failure) {
                    CommonUtil.handleException(practicalResponse.error, loadState)
                }
            }
        }
    }

    /**
     * 获取项目列表
     */
    fun getProjectList() {
        viewModelScope.safeLaunch {
            block = {
                val projectResponse = repository.getProjectList()
                if (projectResponse is RenHeResponse.Success<List<Project>>) {
                    // No loadState change happens here, so loading projects does not drive the
                    // list's loading or success state.
                    mutableProjectLiveData.postValue(projectResponse.data)
                } else if (projectResponse is RenHeResponse.Failure) {
                    // On failure, projectLiveData keeps whatever it held before, and the user only
                    // sees the error message as a toast.
                    ToastUtils.showShort(projectResponse.error.message)
                }
            }
        }
    }

}
