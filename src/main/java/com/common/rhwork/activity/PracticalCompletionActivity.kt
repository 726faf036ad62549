/*
 * Runs the practical-completion screen. init sets the status bar and the toolbar titled 实操结业, then
 * puts a PracticalFragment in the container. The activity handles the layout's clicks: the time
 * field opens the fragment's picker and the project field its project chooser. showTime and
 * showProject write the chosen values into the top bar.
 */
package com.common.rhwork.activity

import android.view.View

import com.common.libbase.act.BaseActivity
import com.common.libbase.vm.BaseViewModel
import com.common.rhwork.BindClickListener
import com.common.rhwork.R
import com.common.rhwork.databinding.PracticalListBinding
import com.common.rhwork.entity.Project
import com.common.rhwork.fragment.PracticalFragment

class PracticalCompletionActivity :
    BaseActivity<PracticalListBinding, BaseViewModel>(), BindClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.practical_list
    }

    private var practicalFragment: PracticalFragment? = null

    override fun initViewModel() {

    }

    override fun bindViewModel() {
        // Binding this activity as the layout's event variable sends bound view clicks to
        // onViewClick.
        mDataBinding.event = this
    }

    override fun refresh() {

    }

    override fun loadMore() {

    }

    override fun init() {
        updateStatusBar(R.color.color_bar, false)
        initToolBar(
            true,
            R.color.color_bar,
            R.drawable.left_arrow,
            "实操结业",
            R.color.color_white,
            0,
            "",
            null
        )
        addPracticalContainer()
    }

    private fun addPracticalContainer() {
        practicalFragment = PracticalFragment()
        // replace drops any fragment already in the container, so a repeated call leaves one
        // PracticalFragment.
        supportFragmentManager.beginTransaction().replace(R.id.container, practicalFragment!!)
            .commit()
    }

    fun showTime(selectTime: String) {
        mDataBinding.topLayout.tvTime.text = selectTime
    }

    fun showProject(project: Project) {
        // The top bar shows only the project's name.
        mDataBinding.topLayout.tvProject.text = project.name
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tvTime -> {
                // The click is ignored until addPracticalContainer has created the fragment.
                practicalFragment?.showPickView(v)
            }
            R.id.tvProject -> {
                practicalFragment?.showProjectView()
            }
        }
    }
}
