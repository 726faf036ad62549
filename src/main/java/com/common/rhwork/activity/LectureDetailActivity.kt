/*
 * Shows one lecture record or one practical-completion record in a single screen, chosen by an
 * intent flag, with a three-column grid of photos. Records marked as existing are loaded through
 * the view model and written back into the binding and the grid through LiveData observers, while
 * new records only load the student list or show the passed bean. On submit, the local photos are
 * uploaded to OSS one at a time, and only after the last one finishes is the insert or update
 * request sent. A success response with code 0 returns RESULT_OK and closes the screen.
 */
package com.common.rhwork.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.common.libbase.act.BaseActivity
import com.common.libbase.config.LoadState
import com.common.rhcommon.utils.MD5Utils
import com.common.rhcommon.utils.SPUtils
import com.common.rhcommon.widget.GlideEngine
import com.common.rhwork.BindClickListener
import com.common.rhwork.R
import com.common.rhwork.adapter.ImageAdapter
import com.common.rhwork.databinding.LectureDetailBinding
import com.common.rhwork.entity.LectureBean
import com.common.rhwork.entity.PicBean
import com.common.rhwork.entity.PracticalDetail
import com.common.rhwork.entity.PracticalItem
import com.common.rhwork.entity.Project
import com.common.rhwork.entity.RenHeResponse
import com.common.rhwork.entity.Student
import com.common.rhwork.fragment.CommitteeFragment
import com.common.rhwork.utils.OssClientManager
import com.common.rhwork.viewmodel.LectureDetailViewModel
import com.common.rhwork.widget.GridSpacingItemDecoration
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.text.SimpleDateFormat

/**
 * 讲座详情 / 实操结业详情
 * */
class LectureDetailActivity : BaseActivity<LectureDetailBinding,
        LectureDetailViewModel>(), ImageAdapter.OnItemClickListener, BindClickListener {

    /**
     * Read from shared preferences in init and used to build each uploaded object key, so it must
     * be set before any upload starts.
     */
    private lateinit var userId: String
    private val mAdapter by lazy {
        // The activity is its own click listener, so tapping a photo goes to onItemClick.
        ImageAdapter(this).apply { this.setOnItemClickListener(this@LectureDetailActivity) }
    }
    private val manager by lazy { GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false) }
    /**
     * A new picker dialog is created on each tap of the committee field; this keeps the last one.
     */
    private var committee: CommitteeFragment? = null

    companion object {
        const val LECTURE_DETAIL = 1
        const val PRACTICAL_DETAIL = 2

        /**
         * Intent extra keys: DETAIL_CONTENT holds LECTURE_DETAIL or PRACTICAL_DETAIL, and the
         * other two hold the parcelable beans.
         */
        const val DETAIL_CONTENT = "detail_content"
        const val DETAIL_BEAN = "detail_bean"
        const val DETAIL_PRACTICAL = "detail_practical"
    }

    private var lectureBean: LectureBean? = null
    private var practicalBean: PracticalItem? = null

    /**
     * Filled only when an existing practical record is loaded; its comment is sent back when that
     * record is updated.
     */
    private var practicalDetail: PracticalDetail?= null

    private var selectionModel: PictureSelectionModel? = null

    /**
     * The students last delivered by studentsLiveData, handed to the committee picker as its
     * choices.
     */
    private var studentsList: ArrayList<Student>? = null

    /**
     * Created and initialised on first use, which is the first upload.
     */
    private val ossManager by lazy {
        OssClientManager().apply { initOss(this@LectureDetailActivity) }
    }

    /**
     * Full URLs of the photos uploaded during the current submit; cleared at the start of each
     * submit.
     */
    private val ossImgUrlList = mutableListOf<String>()

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A missing extra or a null intent falls back to the lecture layout.
        detailContent = intent?.getIntExtra(DETAIL_CONTENT, LECTURE_DETAIL) ?: LECTURE_DETAIL
        lectureBean = intent?.getParcelableExtra(DETAIL_BEAN)
        practicalBean = intent?.getParcelableExtra(DETAIL_PRACTICAL)
    }

    override fun getLayoutResId() = R.layout.lecture_detail

    private var detailContent = LECTURE_DETAIL
    override fun init() {
        // An empty or missing value would give object keys built only from the timestamp hash
        // input.
        userId = SPUtils.getString(this, "userid")
        updateStatusBar(R.color.color_bar, false)
        initPictureSelect()
        initContent()
        initPicList()
        // The "*" mark is filled into a string resource and rendered as HTML, so the resource's
        // markup sets how it looks.
        val pic = String.format(getString(R.string.two_span), "上传照片", "*")
        mDataBinding.tvPic.text = Html.fromHtml(pic)
        if (lectureBean != null) {
            // isNew == 0 means the record exists, so its detail is fetched; any other value means
            // a new record, for which only the class's students are loaded so a committee can be
            // chosen.
            if (lectureBean!!.isNew == 0) { //更新信息
                mViewModel.getLectureDetail(lectureBean!!.classId)
            } else { //新增小组信息
                mViewModel.getAllStudents(lectureBean!!.classId)
            }
        }
        practicalBean?.let {
            if (it.isNew == 0) {
                mViewModel.getPracticalDetail(it.id)
            }else {
                mAdapter.canModify = it.canModify
                mDataBinding.practical = practicalBean
            }
        }
    }

    private fun initPictureSelect() {
        // Built once and reused by both preview and selection; compression is on, which is why
        // uploads prefer compressPath.
        selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .compress(true).isCamera(true).loadImageEngine(GlideEngine.createGlideEngine())
    }

    private fun initContent() {
        // Any value other than the two constants leaves both content blocks as the layout declares
        // them.
        when(detailContent){
            LECTURE_DETAIL -> {
                initToolBar(true, R.color.color_bar, R.drawable.left_arrow, "第一讲", R.color.color_white, 0, "", null)
                mDataBinding.lectureContent.root.visibility = View.VISIBLE
                mDataBinding.practicalContent.root.visibility = View.GONE
            }
            PRACTICAL_DETAIL -> {
                initToolBar(true, R.color.color_bar, R.drawable.left_arrow, "实操结业", R.color.color_white, 0, "", null)
                mDataBinding.lectureContent.root.visibility = View.GONE
                mDataBinding.practicalContent.root.visibility = View.VISIBLE
            }
        }
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(LectureDetailViewModel::class.java)
    }

    override fun bindViewModel() {
        mDataBinding.event = this
        mDataBinding.lecture = lectureBean
    }

    override fun initLiveData() {
        super.initLiveData()
        mViewModel.detailLiveData.observe(this){
            setLectureDetail(it)
        }
        mViewModel.studentsLiveData.observe(this) {
            setStudents(it)
        }
        mViewModel.submitLiveData.observe(this) {
            submitResult(it)
        }
        mViewModel.practicalDetailLiveData.observe(this){
            setPracticalDetail(it)
        }
    }

    private fun setPracticalDetail(detail:PracticalDetail?){
        practicalDetail = detail
        // If the passed bean or its flag is null, editing is allowed (1).
        mAdapter.canModify = practicalBean?.canModify?:1
        mDataBinding.practical = practicalBean
        mDataBinding.practicalDetail = detail
        setImageUrls(detail?.ossPicUrls)
    }

    private fun submitResult(response: RenHeResponse<*>?) {
        // Only a Success with code 0 closes the screen; a Success with another code or a Failure
        // shows its message, and other states are ignored.
        when(response) {
            is RenHeResponse.Success -> {
                if (response.code == 0) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }
            is RenHeResponse.Failure -> {
                ToastUtils.showShort(response.error.message)
            }
            else -> {

            }
        }
    }

    private var selectStudents = ""
    private var selectStudentIds = ""

    /**
     * Turns the comma-separated committee ids into names. For example, with "3,7" and no student 7
     * in the list, the result is "name3" followed by two spaces and an empty name.
     */
    private fun setStudents(students :ArrayList<Student>?) {
        studentsList = students
        if (lectureBean != null) {
            lectureBean!!.classCommittee?.run {
                if (this.isNotEmpty()) {
                    val list = this.split(",")
                    val names = list.map { studentId ->
                        val filter = students?.filter { student -> studentId == student.studentId }
                        if (!filter.isNullOrEmpty()) {
                            filter[0].studentName
                        } else {
                            ""
                        }
                    }
                    lectureBean!!.classCommitteeName = names.joinToString("  ")
                }
            }
        }
    }

    private fun setLectureDetail(lecture:LectureBean) {
        lectureBean = lecture
        mAdapter.canModify = lecture.canModify
        mDataBinding.lecture = lecture
        setImageUrls(lecture.pictureUrl)
    }

    /**
     * Appends to the grid rather than replacing it, so "a,b" adds two remote entries after any
     * that are already there.
     */
    private fun setImageUrls(pictureUrl: String?){
        val beanLise = arrayListOf<PicBean>()
        pictureUrl?.let {
            val url = it.split(",")
            url.forEach { s ->
                beanLise.add(PicBean(isLocal = false, url = s))
            }
        }
        if (beanLise.isNotEmpty()) {
            mAdapter.data.addAll(beanLise)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initPicList() {
        mDataBinding.recycle.apply {
            layoutManager = manager
            adapter = mAdapter
            addItemDecoration(GridSpacingItemDecoration(3, ConvertUtils.dp2px(8f), false))
        }
    }

    override fun onItemClick(v: View, position: Int) {
        selectionModel ?: return
        // Remote photos are wrapped in LocalMedia objects whose path is their URL, so the
        // previewer can show both kinds in one list at the same positions.
        val list = mAdapter.data.map { if (it.isLocal) it.local else LocalMedia().apply { path = it.url } }
        selectionModel
            ?.openExternalPreview(position, list)
    }

    override fun openPicture() {
        selectionModel?.run {
            val remoteList = mAdapter.data.filter { !it.isLocal }
            // Six photos in total: with 2 remote photos, up to 4 local ones can be picked.
            maxSelectNum(6 - remoteList.size)
            val selectedLocalList = mAdapter.data.filter { it.isLocal }
                .map { it.local }
            // The local photos already chosen are passed in as preselected, so the result replaces
            // them rather than adding to them.
            this.selectionData(selectedLocalList)
            this.forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val newSelectedList = PictureSelector.obtainMultipleResult(data)
                    val remoteList = mAdapter.data.filter { !it.isLocal }
                    // When remote plus newly picked photos reach the adapter's selectMax, one more
                    // position than the list size is removed. For example, with 2 remote, 4 picked
                    // and selectMax 6, a three-item list removes 4 positions.
                    val clearAll = remoteList.size + newSelectedList.size == mAdapter.selectMax
                    val preSize = mAdapter.data.size
                    mAdapter.notifyItemRangeRemoved(0, if (clearAll) preSize + 1 else preSize)
                    //保留网络图片，本地图片替换为新选择的
                    mAdapter.data.clear()
                    mAdapter.data.addAll(remoteList)
                    mAdapter.data.addAll(newSelectedList.map { PicBean(isLocal = true, local = it) })
                    mAdapter.notifyItemRangeInserted(0, mAdapter.data.size)
                }
            }
        }
    }

    /**
     * Uploads the head of the list and then calls itself on the rest from the success callback, so
     * uploads run one after another in list order. An empty list ends the chain and goes on to the
     * save request.
     */
    private fun uploadImgToOss(localMediaList: MutableList<LocalMedia>){
        if (localMediaList.isNotEmpty()) {
            //文件
            val localMedia = localMediaList[0]
            //文件命名
            val fileName = localMedia?.fileName
            var suffix = ""
            if (TextUtils.isEmpty(fileName).not()) {
                // The suffix is the text after the last dot, so "a.b.jpg" gives ".jpg".
                fileName?.split(Regex("\\."))?.toTypedArray()
                    ?.let {
                        suffix = ".${it[it.size - 1]}"
                    }
            }
            val date = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
            // The key is the date folder plus an MD5 hash of the user id and the current
            // milliseconds, plus the suffix, so two uploads in the same millisecond by the same
            // user get the same key.
            val objectKey = "attendance/$date/${MD5Utils.encode("${userId}${System.currentTimeMillis()}")}$suffix"
            //文件路径
            val filePath =  if(TextUtils.isEmpty(localMedia?.compressPath)) localMedia?.path else localMedia?.compressPath
            // An item with neither a compressed nor an original path is dropped and the chain goes
            // on with the next one.
            if(TextUtils.isEmpty(filePath)){
                localMediaList.removeAt(0)
                uploadImgToOss(localMediaList)
            }else {
                filePath ?: return
                ossManager.uploadFile(objectKey, filePath, object : OssClientManager.OssUploadListener {
                    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                        // For example, 512 of 2048 bytes gives ceil(25.0) = 25.
                        val percent = Math.ceil(currentSize.toDouble() / totalSize * 100.0).toInt()
                        Log.d("LectureDetail", "进度${percent}")
                    }

                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        Log.d("LectureDetail", "onSuccess${result}")
                        // The callback arrives off the main thread; the list edits and the next
                        // upload run on the UI thread, so the list is only changed there.
                        runOnUiThread {
                            ossImgUrlList.add("https://oss-bucket.example/" + objectKey)
                            localMediaList.removeAt(0)
                            uploadImgToOss(localMediaList)
                        }
                    }

                    // No further items are uploaded after a failure, and the URLs already uploaded
                    // stay in ossImgUrlList until the next submit clears them.
                    override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException, serviceException: ServiceException) {
                        Log.d("LectureDetail", "onFailure")
                        // The submit stops here: the loading state ends and the user is told.
                        mViewModel.loadState.postValue(LoadState.SUCCESS)
                        mViewModel.errorMsg.postValue("上传失败，请重试！")
                    }
                })
            }
        }else{
            upLoadAfterImg()
        }
    }

    private fun upLoadAfterImg(){
        // Runs once every upload has finished. Lecture and practical beans are handled in turn, so
        // if both were passed, both requests could be sent.
        lectureBean?.let {
            if (it.isNew == 0) {
                // When updating without a new choice, the committee ids the record already had are
                // sent again.
                if (selectStudentIds.isEmpty()) {
                    selectStudentIds = it.classCommittee ?: ""
                }
                val remotePicList = mAdapter.data.filter { !it.isLocal }
                    .map { it.url }
                // On update, the kept remote URLs come first and the URLs just uploaded follow.
                val pictureIds = (remotePicList + ossImgUrlList).joinToString(",")
                if (pictureIds.isEmpty()) {
                    ToastUtils.showShort("请上传图片，最多上传6张")
                }else {
                    mViewModel.updateClassInfo(it.classId, selectStudentIds, pictureIds)
                }
            } else {
                // A new lecture requires a committee choice and at least one uploaded photo;
                // remote photos do not count here, because a new record has none.
                if (selectStudentIds.isEmpty()) {
                    ToastUtils.showShort("请选择班委（最多三个）")
                } else {
                    val pictureIds = ossImgUrlList.joinToString(",")
                    if (pictureIds.isEmpty()) {
                        ToastUtils.showShort("请上传图片，最多上传6张")
                    } else {
                        Log.d("LectureDetail", "upload info $selectStudentIds --- $pictureIds")
                        mViewModel.insertClassInfo(it.classId, selectStudentIds, pictureIds)
                    }
                }
            }
        }
        practicalBean?.let {
            if (it.isNew == 0) {
                val remotePicList = mAdapter.data.filter { !it.isLocal }
                    .map { it.url }
                val pictureIds = (remotePicList + ossImgUrlList).joinToString(",")
                if (pictureIds.isEmpty()) {
                    ToastUtils.showShort("请上传图片，最多上传6张")
                }else {
                    // Without a loaded detail the update is silently skipped, and its existing
                    // comment is sent rather than any edited text.
                    practicalDetail?.let {detail ->
                        mViewModel.updatePracticalInfo(it.id, detail.comment, pictureIds)
                    }
                }
            } else {
                val pictureIds = ossImgUrlList.joinToString(",")
                if (pictureIds.isEmpty()) {
                    ToastUtils.showShort("请上传图片，最多上传6张")
                } else {
                    // A new practical record sends the opinion text typed in the practical layout.
                    mViewModel.insertPracticalInfo(it.id,mDataBinding.practicalContent.editOpinion.text.toString(), pictureIds)
                }
            }
        }
    }

    override fun onViewClick(v: View) {
        when(v.id) {
            R.id.tvSubmit -> {
                // Loading stays on until a response or an upload failure arrives; the toasts in
                // upLoadAfterImg do not clear it.
                mViewModel.showLoading()
                ossImgUrlList.clear()
                // Only local photos with a LocalMedia are uploaded; remote ones are added again by
                // URL in upLoadAfterImg.
                uploadImgToOss(mAdapter.data.filter { it.isLocal }
                    .mapNotNull { it.local }.toMutableList())

            }
            R.id.tvCommitteeContent -> {
                committee = CommitteeFragment().apply {
                    this.setCommitteeListener(object:CommitteeFragment.CommitteeSelectListener{
                        override fun selectList(list: List<Student>) {
                            // Names are joined with one space for display, and ids with commas in
                            // the form the server requests use.
                            selectStudents = list.map { it.studentName }.joinToString(" ")
                            selectStudentIds = list.map { it.studentId }.joinToString(",")
                            lectureBean?.classCommitteeName = selectStudents
                        }

                        override fun selectProject(project: Project) {

                        }
                    })
                }
                val bundle = Bundle()
                bundle.putString("title", "请选择班委")
                bundle.putParcelableArrayList("students", studentsList)
                // The current committee ids are passed so the picker can show them as chosen; an
                // empty string is left out.
                lectureBean?.classCommittee?.run {
                    if (this.isNotEmpty()) {
                        bundle.putString("committee", this)
                    }
                }
                committee?.arguments = bundle
                committee?.show(supportFragmentManager, "COMMITTTEE")
            }
        }
    }

    override val isSupportLoad: Boolean
        get() = true

    override fun refresh() {

    }

    override fun loadMore() {
    }

}
