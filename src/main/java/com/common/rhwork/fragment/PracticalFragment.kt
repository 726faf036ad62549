/*
 * Shows a paged list of practical items filtered by a month and a course, both chosen through
 * pickers and pushed into PracticalViewModel before each reload. On init the month picker is
 * built, the current month is applied (which starts the first load) and the project list is
 * requested; the observed list is cached so the course dialog can be opened later. Each selection
 * also updates the hosting activity, which the fragment casts to PracticalCompletionActivity
 * directly, so it must be hosted there. Item taps open a detail screen for a result, and an OK
 * result reloads the list.
 */
package com.common.rhwork.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.libbase.frag.AbsListFragment
import com.common.rhcommon.widget.CustomTimePickerBuilder
import com.common.rhcommon.widget.CustomTimePickerView
import com.common.rhwork.R
import com.common.rhwork.activity.LectureDetailActivity
import com.common.rhwork.activity.PracticalCompletionActivity
import com.common.rhwork.adapter.OnPracticalItemClickListener
import com.common.rhwork.adapter.PracticalAdapter
import com.common.rhwork.databinding.LayoutListBinding
import com.common.rhwork.entity.PracticalItem
import com.common.rhwork.entity.Project
import com.common.rhwork.entity.Student
import com.common.rhwork.viewmodel.PracticalViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own adapter click listener and as the picker's change listener.
 */
class PracticalFragment(): AbsListFragment<PracticalItem, LayoutListBinding, PracticalViewModel>(),OnPracticalItemClickListener,OnTimeSelectChangeListener {

    /**
     * Built once in initTimePick; the calls in showPickView are null-safe in case building
     * returned null.
     */
    private var pickerView: CustomTimePickerView?=null
    /**
     * Last applied month as yyyy-MM; assigned only by showTime, which init calls with the current
     * date.
     */
    private lateinit var selectTime: String
    private var committee: CommitteeFragment?=null
    /**
     * Null until projectLiveData first emits; showProjectView does nothing while it is null.
     */
    private var projectList: List<Project>?=null
    /**
     * Id of the chosen project, 0 before any choice; it is passed to the dialog under "course" and
     * to the view model.
     */
    private var course=0

    override fun init() {
        super.init()

        // The picker is built before the first showTime, and that showTime sets the initial month
        // and starts the first load.
        initTimePick()
        showTime(getCurDate())
        mViewModel.getProjectList()
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_list
    }

    override fun bindViewModel() {

    }

    override fun initLiveData() {
        super.initLiveData()

        // Only caches the list; nothing is shown until showProjectView is called.
        mViewModel.projectLiveData.observe(this, Observer {
            setProject(it)
        })
    }

    private fun setProject(projects: List<Project>) {
       this.projectList=projects
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lasts as long as the fragment.
        mViewModel=ViewModelProvider(this).get(PracticalViewModel::class.java)
    }

    override fun getRecycleView(): RecyclerView {
        return mDataBinding.recycle
    }

    override fun createAdapter(): BaseQuickAdapter<PracticalItem, out BaseViewHolder> {
        return PracticalAdapter(this)
    }

    override fun isSupportLoad(): Boolean {
        return true
    }

    override fun click(practical: PracticalItem) {

        // Order matters: an expired upload window is reported before an unfinished class, and only
        // items passing both checks open. Example: isNew=1 and canModify=0 shows the time-limit
        // toast even if isFinish=0; an item whose isNew is not 1 always opens.
        if(practical.isNew==1&&practical.canModify==0){
            ToastUtils.showShort("已超过上传时间，无法上传")
        }else if(practical.isNew==1&&practical.isFinish==0){
            ToastUtils.showShort("还未结课，无法上传")
        }else{
            val intent=Intent(context,LectureDetailActivity::class.java)
            // Content code 2 and the item go as extras; REQUEST_CODE lets onActivityResult
            // recognise the return.
            intent.putExtra("detail_content",2)
            intent.putExtra("detail_practical",practical)
            startActivityForResult(intent,REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK return from the detail screen reloads; a cancelled return keeps the current
        // list.
        if(requestCode==REQUEST_CODE&&resultCode == Activity.RESULT_OK){
            mViewModel.loadData()
        }
    }

    private fun getCurDate(): Date {
        return Calendar.getInstance().time
    }


    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Keeps only the four-digit year and two-digit month joined by a dash, matching the
        // picker, which shows only those two columns.
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }


    private fun initTimePick() {
        // The builder callback passes an array; only its first date is applied.
        val builder = CustomTimePickerBuilder(context) { dates -> showTime(dates[0]) }
        builder.setType(booleanArrayOf(true,true,false,false,false,false))//分别对应年月日时分秒，默认全部显示
        builder.isDialog(true)//是否开启弹窗模式，默认为false
        builder.setItemVisibleCount(5)
        builder.setLineSpacingMultiplier(2f)
        builder.setLabel("年","月", "日", null, null, null)
        builder.isAlphaGradient(true)
        builder.setTitleBgColor(resources.getColor(R.color.color_white))
        builder.setTitleText("请选择时间")
        builder.setTitleColor(resources.getColor(R.color.color_000000))
        builder.setTitleSize(16)
        builder.setCancelText("取消")
        builder.setSubmitText("确认")
        builder.setCancelColor(resources.getColor(R.color.color_999999))
        builder.setSubCalSize(12)
        builder.setContentType(1)
        builder.setTimeSelectChangeListener(this)
        pickerView = builder.build()
        if (pickerView!=null){
            // Layout changes apply only in dialog mode; without a dialog the picker keeps its
            // default layout.
            val dialog: Dialog? = pickerView!!.dialog
            if (dialog!= null) {

                // Stretches the picker container across the full width and pins it to the bottom.
                val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)

                params.leftMargin = 0
                params.rightMargin = 0
                pickerView?.getDialogContainerLayout()?.setLayoutParams(params)

                val dialogWindow: Window? = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    // Dims the content behind the picker to 30 percent.
                    dialogWindow.setDimAmount(0.3f)
                }
            }
        }
    }


    /**
     * Takes the view that is handed on to show when the picker opens.
     */
    fun showPickView(v: View) {
        pickerView?.setDate(Calendar.getInstance())//弹出选择器时重新设置为当前时间
        pickerView?.show(v)
    }

    fun showProjectView() {
        // Does nothing until the project list has arrived.
        if(projectList!=null){
            // A new dialog fragment is created on every call.
            committee=CommitteeFragment()
            committee?.setCommitteeListener(object: CommitteeFragment.CommitteeSelectListener{
                override fun selectProject(project: Project) {
                    (activity as PracticalCompletionActivity).showProject(project)
                    // Stores the id so the next dialog receives it, then filters and reloads.
                    course=project.id
                    (mViewModel as PracticalViewModel).setCourse(course)
                    (mViewModel as PracticalViewModel).loadData()
                }
                // Student lists are ignored here.
                override fun selectList(list: List<Student>) {

                }
            })
            val bundle = Bundle()
            bundle.putString("title", "请选择科目")
            // The cached list is handed over as a parcelable ArrayList under "project".
            bundle.putParcelableArrayList("project", projectList as java.util.ArrayList<Project>?)
            bundle.putInt("course", course)
            committee?.arguments = bundle
            committee?.show(childFragmentManager,"PROJECTLIST")
        }
    }


    private fun showTime(date: Date?) {
        // A null date changes nothing, leaving the previous month and list in place.
        if (date != null) {
          selectTime=getTime(date)
            (activity as PracticalCompletionActivity).showTime(selectTime)
            mViewModel.setDate(selectTime)
            mViewModel.loadData()
        }
    }

    /**
     * Scroll changes have no effect; the month is applied only through the builder callback.
     */
    override fun onTimeSelectChanged(date: Date?) {

    }

    companion object{
        /**
         * Shared by click and onActivityResult to recognise the detail screen's result.
         */
        const val REQUEST_CODE = 101
    }
}
