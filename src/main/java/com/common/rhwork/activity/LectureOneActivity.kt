/*
 * Runs the first-lecture screen. init sets the status bar and toolbar, then places a
 * LectureFragment in the container. The activity is the layout's click handler, and taps on the
 * time-range field go to the fragment's picker. showTime writes a range string into the top bar.
 */
package com.common.rhwork.activity

import android.view.View

import com.common.libbase.act.BaseActivity
import com.common.libbase.vm.BaseViewModel
import com.common.rhwork.BindClickListener
import com.common.rhwork.R
import com.common.rhwork.databinding.LectureListBinding
import com.common.rhwork.fragment.LectureFragment

class LectureOneActivity : BaseActivity<LectureListBinding, BaseViewModel>(), BindClickListener {
    private var lectureFragment: LectureFragment? = null
    override fun getLayoutResId(): Int {
        return R.layout.lecture_list
    }

    override fun initViewModel() {

    }

    override fun bindViewModel() {
        // The layout gets this activity as its event variable, so bound views send their clicks to
        // onViewClick.
        mDataBinding.event = this
    }

    override fun init() {
        updateStatusBar(R.color.color_bar, false)
        initToolBar(
            true,
            R.color.color_bar,
            R.drawable.left_arrow,
            "第一讲",
            R.color.color_white,
            0,
            "",
            null
        )
        addLectureContainer()
    }

    private fun addLectureContainer() {
        lectureFragment = LectureFragment()
        // replace clears any fragment already in the container, so a second call does not stack
        // LectureFragments.
        supportFragmentManager.beginTransaction().replace(R.id.container, lectureFragment!!).commit()
    }

    fun showTime(timeRange: String) {
        mDataBinding.topLayout.tvTimeRange.text = timeRange
    }

    override fun refresh() {

    }

    override fun loadMore() {

    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tvTimeRange -> {
                // The safe call ignores the tap while the fragment field is still null.
                lectureFragment?.showPickView(v)
            }
        }
    }
}
