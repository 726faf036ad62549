/*
 * Lists lectures between a start date and an end date. The default range runs from 59 days before
 * today through today, and the user can change it with a bottom-sheet date-range picker. Each
 * range change is written as "yyyy-MM-dd" strings into LectureOneViewModel and triggers loadData,
 * and the same range text is pushed to the host activity. This needs the host to be a
 * LectureOneActivity, because showRange casts to it. Tapping a lecture's upload action opens
 * LectureDetailActivity for a result, and the list reloads when that screen returns RESULT_OK.
 */
package com.common.rhwork.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.common.rhwork.activity.LectureOneActivity
import com.common.rhwork.adapter.LectureOneAdapter
import com.common.rhwork.adapter.OnUploadClickListener
import com.common.rhwork.databinding.LayoutListBinding
import com.common.rhwork.entity.LectureBean
import com.common.rhwork.viewmodel.LectureOneViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LectureFragment: AbsListFragment<LectureBean, LayoutListBinding, LectureOneViewModel>()
    , OnTimeSelectChangeListener, OnUploadClickListener {

    private var pickerView: CustomTimePickerView? = null

    /**
     * Both range strings are assigned in init before anything reads them; the picker callback
     * replaces them later.
     */
    private lateinit var  selectStart: String

    private lateinit var selectEnd: String

    override fun init() {
        super.init()
        var date = getCurDate()
        // Subtracting 59 days and keeping today gives a 60-day inclusive range.
        selectStart = getTime(getDateBefore(date, 59))
        selectEnd = getTime(date)
        showRange(selectStart, selectEnd)
        initTimePick()
        // Both dates must be set before loadData so that the first request uses the default range.
        mViewModel.setStartDate(selectStart)
        mViewModel.setEndDate(selectEnd)
        mViewModel.loadData()
    }

    private fun getCurDate(): Date {
        val instance = java.util.Calendar.getInstance()
        instance.timeInMillis = System.currentTimeMillis()
        return instance.time
    }

    private fun getDateBefore(d: Date,day: Int):Date{
        val now: Calendar = Calendar.getInstance()
        now.time = d
        // The lenient Calendar normalizes out-of-range days: on day 10 of a month, 10 − 59 = −49
        // rolls back about two months instead of failing.
        now[Calendar.DATE] = now[Calendar.DATE] - day
        return now.time
    }

    private fun showRange(start: String, end: String) {
        val showTime = String.format(getString(R.string.time_range), start, end)
        (activity as LectureOneActivity).showTime(showTime)
    }

    /**
     * Uses year, month and day columns only. The submit callback reads two dates, index 0 as start
     * and index 1 as end, and repeats the same update-and-reload steps that init uses.
     */
    private fun initTimePick() {
        //时间选择器
        val pvTime =
                CustomTimePickerBuilder(context) { date ->
                    selectStart = getTime(date[0])
                    selectEnd = getTime(date[1])
                    showRange(selectStart, selectEnd)
                    mViewModel.setStartDate(selectStart)
                    mViewModel.setEndDate(selectEnd)
                    mViewModel.loadData()

                }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .isDialog(true)
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0f)
                        .setLabel("年", "月", "日", null, null, null)
                        .isAlphaGradient(true)
                        .setTitleBgColor(resources.getColor(R.color.color_white))
                        .setTitleText("请选择时间")
                        .setTitleColor(resources.getColor(R.color.color_000000))
                        .setTitleSize(16)
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setCancelColor(
                                resources.getColor(R.color.color_999999))
                        .setSubCalSize(12)
                        .setContentType(2)
                        .setTimeSelectChangeListener(this)
                        .build()

        pickerView = pvTime

        // Pins the picker dialog to the bottom at full width, with a slide animation and a 30% dim
        // behind it.
        pickerView?.dialog?.let {
            val params =
                    FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pickerView?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = it.window
            dialogWindow?.run {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
    }

    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared.
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun bindViewModel() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_list
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(LectureOneViewModel::class.java)
    }


    override fun getRecycleView(): RecyclerView {
        return mDataBinding.recycle
    }

    override fun createAdapter(): BaseQuickAdapter<LectureBean, out BaseViewHolder> {
        return LectureOneAdapter(this)
    }

    fun showPickView(v: View) {
        // Resets the picker to the current time each time it opens, instead of the last range
        // chosen.
        pickerView?.setDate(Calendar.getInstance())
        pickerView?.show(v)
    }

    override fun isSupportLoad(): Boolean {
        return true
    }

    /**
     * Live wheel changes are ignored; only the submit callback in initTimePick changes the range.
     */
    override fun onTimeSelectChanged(date: Date?) {

    }

    companion object{
        const val REQUEST_CODE = 100
    }

    override fun click(lecture: LectureBean) {
        // A lecture marked new (isNew 1) that can no longer be modified (canModify 0) is blocked
        // with a toast and no screen opens; any other combination is allowed through.
        if (lecture.isNew == 1 && lecture.canModify == 0) {
            ToastUtils.showShort("已超过上传时间，无法上传")
            return
        }
        val newIntent = Intent(context, LectureDetailActivity::class.java)
        newIntent.putExtra("detail_content", 1)
        newIntent.putExtra("detail_bean", lecture)
        startActivityForResult(newIntent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when the detail screen started by click returns RESULT_OK, so a
        // cancelled screen keeps the current list.
        if (requestCode== REQUEST_CODE && resultCode== RESULT_OK){
            mViewModel.loadData()
        }
    }
}
