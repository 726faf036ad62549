/*
 * Loads a lecture's detail, its class students and a practical-session detail for one teacher, and
 * submits class and practical info. Each method launches on viewModelScope through safeLaunch and
 * setBlock, calls WorkRepository, and pushes results out with postValue, so it can be called from
 * any thread. loadState and errorMsg come from BaseViewModel. All four write methods post to one
 * shared submit LiveData, carrying either Success or Failure.
 */
package com.common.rhwork.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.common.libbase.config.LoadState
import com.common.libbase.vm.BaseViewModel
import com.common.libnet.RetrofitManager
import com.common.rhcommon.utils.SPUtils
import com.common.rhwork.api.WorkApi
import com.common.rhwork.entity.LectureBean
import com.common.rhwork.entity.PracticalDetail
import com.common.rhwork.entity.RenHeResponse
import com.common.rhwork.entity.Student
import com.common.rhwork.ext.apiEmit
import com.common.rhwork.ext.flowCatch
import com.common.rhwork.ext.flowLoading
import com.common.rhwork.ext.safeLaunch
import com.common.rhwork.repository.WorkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class LectureDetailViewModel: BaseViewModel() {

    /**
     * Built on first use over a Retrofit-created WorkApi service, then reused for every request
     * from this ViewModel.
     */
    private val repository: WorkRepository by lazy {
        WorkRepository(RetrofitManager.createService(WorkApi::class.java))
    }

    /**
     * Read from preferences under "cloudcc_id" once, on first access, and cached for the
     * ViewModel's life, so a later change to the stored id is not seen here.
     */
    private val teacherId: String by lazy {
        SPUtils.getString(Utils.getApp(), "cloudcc_id")
    }

    private val _detailLiveData: MutableLiveData<LectureBean> = MutableLiveData()
    val detailLiveData: LiveData<LectureBean> get() = _detailLiveData

    private val _practicalDetailLiveData: MutableLiveData<PracticalDetail> = MutableLiveData()
    val practicalDetailLiveData: LiveData<PracticalDetail> get() = _practicalDetailLiveData

    private val _studentsLiveData: MutableLiveData<ArrayList<Student>> = MutableLiveData()
    val studentsLiveData: LiveData<ArrayList<Student>> get() = _studentsLiveData

    /**
     * Shared by insertClassInfo, updateClassInfo, insertPracticalInfo and updatePracticalInfo, so
     * an observer cannot tell from this value alone which call produced it.
     */
    private val _submitLiveData: MutableLiveData<RenHeResponse<*>> = MutableLiveData()
    val submitLiveData: LiveData<RenHeResponse<*>> get() = _submitLiveData

    // Loads the lecture detail, then the class students, and posts both together
    fun getLectureDetail(classId: String) {
        // The student request starts only after the lecture flow emits, and both values are posted
        // inside the inner collect. If the student flow emits nothing, the lecture is not posted
        // either.
        viewModelScope.safeLaunch {
            setBlock {
                flow<LectureBean> {
                    apiEmit(repository.getLectureDetail(teacherId, classId))
                }.flowLoading(this@LectureDetailViewModel)
                    .flowCatch(this@LectureDetailViewModel)
                    .collect { lecture ->
                        getAllStudentsOnFlow(classId).collect { students ->
                            _detailLiveData.postValue(lecture)
                            _studentsLiveData.postValue(students)
                        }
                    }
            }
        }
    }

    /**
     * The returned flow is cold: no request is made until it is collected, and each collect makes
     * a new request.
     */
    fun getAllStudentsOnFlow(classId: String): Flow<ArrayList<Student>> {
        return flow<ArrayList<Student>> {
            apiEmit(repository.getAllStudents(teacherId, classId))
        }.flowCatch(this@LectureDetailViewModel)
    }

    fun getAllStudents(classId: String) {
        // LOADING is posted before the coroutine starts, so observers see it even if the request
        // returns at once.
        loadState.postValue(LoadState.LOADING)
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.getAllStudents(teacherId, classId)
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _studentsLiveData.postValue(response.data)
                } else if (response is RenHeResponse.Failure) {
                    // A failure still sets SUCCESS so the loading state ends, and the error text
                    // goes to errorMsg instead of the list. Any response that is neither Success
                    // nor Failure changes nothing.
                    loadState.postValue(LoadState.SUCCESS)
                    errorMsg.postValue(response.error.message)
                }
            }
        }
    }

    /**
     * No LOADING is posted here, unlike the read methods. A caller wanting a loading indicator
     * must call showLoading first.
     */
    fun insertClassInfo(classId: String, classCommittee: String, pictureUrl: String) {
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.insertClassInfo(teacherId, classId, classCommittee, pictureUrl)
                // Both branches post the whole response rather than its data, leaving the observer
                // to check whether it is Success or Failure.
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                } else if (response is RenHeResponse.Failure) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                }
            }
        }
    }

    /**
     * Works the same way as insertClassInfo, but calls the repository's update request with the
     * same four arguments.
     */
    fun updateClassInfo(classId: String, classCommittee: String, pictureUrl: String) {
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.updateClassInfo(teacherId, classId, classCommittee, pictureUrl)
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                } else if (response is RenHeResponse.Failure) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                }
            }
        }
    }

    /**
     * Unlike the other requests, this one passes no teacherId, only the given id.
     */
    fun getPracticalDetail(id: String) {
        loadState.postValue(LoadState.LOADING)
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.getPracticalDetail(id)
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _practicalDetailLiveData.postValue(response.data)
                } else if (response is RenHeResponse.Failure) {
                    loadState.postValue(LoadState.SUCCESS)
                    errorMsg.postValue(response.error.message)
                }
            }
        }
    }

    /**
     * Keyed by crmGradeId rather than classId. Picture URLs go to the repository as one string,
     * alongside teacherId and the comment.
     */
    fun insertPracticalInfo(crmGradeId: String, comment: String, ossPicUrls: String) {
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.insertPracticalInfo(teacherId, crmGradeId, comment, ossPicUrls)
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                } else if (response is RenHeResponse.Failure) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                }
            }
        }
    }

    /**
     * Same flow as insertPracticalInfo, sending the same arguments to the repository's update
     * request.
     */
    fun updatePracticalInfo(crmGradeId: String, comment: String, ossPicUrls: String) {
        viewModelScope.safeLaunch {
            setBlock {
                val response = repository.updatePracticalInfo(teacherId, crmGradeId, comment, ossPicUrls)
                if (response is RenHeResponse.Success) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                } else if (response is RenHeResponse.Failure) {
                    loadState.postValue(LoadState.SUCCESS)
                    _submitLiveData.postValue(response)
                }
            }
        }
    }

    /**
     * Lets the view start the loading state before a write call, since the write methods never
     * post LOADING themselves.
     */
    fun showLoading() {
        loadState.postValue(LoadState.LOADING)
    }
}
