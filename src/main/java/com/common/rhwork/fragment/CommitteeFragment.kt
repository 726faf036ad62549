/*
 * Shows a full-screen dialog that lists either students or projects passed in through the fragment
 * arguments, with some rows already ticked, and lets the user change the ticks before confirming.
 * Rows for both kinds go into one CommitteeAdapter as ProOrStu wrappers, and the `checked` flag on
 * each wrapper is the only selection state. Item taps change these flags: students toggle with a
 * limit of three, while projects act as a single choice. On confirm, the checked rows are
 * unwrapped and handed to the CommitteeSelectListener. If setCommitteeListener was not called
 * before confirm, nothing is reported and the dialog just closes.
 */
package com.common.rhwork.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.common.libbase.frag.BaseDialogFragment
import com.common.libbase.vm.BaseViewModel
import com.common.rhwork.BindClickListener
import com.common.rhwork.R
import com.common.rhwork.activity.CommitteeAdapter
import com.common.rhwork.databinding.CommitteeLayoutBinding
import com.common.rhwork.entity.ProOrStu
import com.common.rhwork.entity.Project
import com.common.rhwork.entity.Student
import com.common.rhwork.ext.Otherwise
import com.common.rhwork.ext.WithData

class CommitteeFragment : BaseDialogFragment<CommitteeLayoutBinding, BaseViewModel>(), OnItemClickListener, BindClickListener {

    /**
     * Set only through setCommitteeListener; onConfirm does nothing while it is null.
     */
    private var mListener: CommitteeSelectListener? = null

    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private val mAdapter: CommitteeAdapter by lazy {
        val ins = CommitteeAdapter()
        ins.setOnItemClickListener(this)
        ins
    }

    override fun bindViewModel() {
        mDataBinding.event = this
    }

    override fun initView() {
        val title = arguments?.getString("title")
        // `committee` is a comma-separated list of student ids, so "a,b" becomes ["a","b"], and a
        // student is pre-checked only when its studentId is an exact entry in that list.
        val studentList: List<Student>? = arguments?.getParcelableArrayList("students")
        val committee = arguments?.getString("committee")
        val project = arguments?.getParcelableArrayList<Project>("project")
        val course = arguments?.getInt("course")
        mDataBinding.tvTitle.text = title
        mDataBinding.committeeRecycle.layoutManager = manager
        mDataBinding.committeeRecycle.adapter = mAdapter
        studentList?.let {
            val studentIds = committee?.split(",")
            val list = it.map { student ->
                val proOrStu = ProOrStu(student)
                proOrStu.checked = studentIds?.contains(student.studentId) == true
                proOrStu
            }
            mAdapter.addData(list)
        }
        project?.let {
            val list = it.map { project ->
                val proOrStu = ProOrStu(project = project)
                // Bundle.getInt gives 0 for a missing key, so `course` is null only when there are
                // no arguments at all; a project is pre-checked when its id equals that value.
                proOrStu.checked = course?.let { courseId ->
                    project.id == courseId
                } ?: false
                proOrStu
            }
            mAdapter.addData(list)
        }
    }

    override fun getLayoutResId(): Int = R.layout.committee_layout

    override fun initViewModel() {
    }

    override fun getAnim(): Int {
        return R.style.dialog_anim_style
    }

    override fun getCancelable(): Boolean = true

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        val proOrStu = data[position] as ProOrStu
        // Students toggle (at most 3 checked); projects are single choice
        val change = proOrStu.student?.let {
            val ext = if (proOrStu.checked) {
                proOrStu.checked = false
                WithData(Unit)
            } else {
                Otherwise
            }
            when (ext) {
                is Otherwise -> {
                    // With three students already checked, tapping a fourth shows the toast and
                    // leaves it unchecked, while tapping one of the three unchecks it through the
                    // branch above.
                    if (data.filter { (it as ProOrStu).checked }.size >= 3) {
                        ToastUtils.showShort("仅能选3位学员")
                    } else {
                        proOrStu.checked = true
                    }
                }
                is WithData<*> -> ext.data
            }
            Unit
        }
        if (change == null) {
            // Single choice: every row, including any student rows, is unchecked except the tapped
            // position.
            data.forEachIndexed { index, any ->
                (any as ProOrStu).checked = index == position
            }
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tvConfirm -> {
                onConfirm()
                dismiss()
            }
            // Tapping the root view outside the content also closes the dialog.
            R.id.root, R.id.tvCancel -> dismiss()
        }
    }

    private fun onConfirm() {
        mListener?.run {
            val data = mAdapter.data
            // This flag is overwritten for every row the filter visits, so it ends up describing
            // the last row in the adapter, not only the checked ones.
            var isSelectStudent = false
            val proOrStuList =
                    data.filter { (it as ProOrStu).run {
                        isSelectStudent = student != null
                        checked
                    } }
            val list = proOrStuList.map { (it as ProOrStu).run {
                // Each wrapper holds a student or a project, so the mapped list mixes whichever of
                // the two is non-null.
                student ?: project
            } }
            list.run {
                when {
                    // When nothing is checked, neither listener method is called.
                    isEmpty() -> Otherwise
                    isSelectStudent -> {
                        selectList((this as? List<Student>)!!)
                        WithData(Unit)
                    }
                    else -> {
                        // Only the first checked project is reported; the tap handler normally
                        // keeps at most one checked.
                        selectProject(this[0] as Project)
                        WithData(Unit)
                    }
                }
            }
        }
    }

    fun setCommitteeListener(listener: CommitteeSelectListener) {
        mListener = listener
    }

    interface CommitteeSelectListener {
        fun selectList(list: List<Student>)
        fun selectProject(project: Project)
    }
}
