/*
 * Shows a list of environments and lets the user switch between them. init sets up the bars and
 * then asks the view model to load the rows. The adapter sends item taps to onItemClick. It
 * compares the saved boolean "environment" flag, where true means the test environment, with the
 * tapped row. After the user confirms in a dialog, it marks the rows, saves the flag and posts a
 * "change_start" event.
 */
package com.common.rhdebug.activity

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.libbase.act.AbsListActivity
import com.common.libbase.utils.CommonLiveData
import com.common.rhcommon.utils.SPUtils
import com.common.rhdebug.R
import com.common.rhdebug.adapter.SwitchAdapter
import com.common.rhdebug.databinding.SwichEnvironmentBinding
import com.common.rhdebug.entity.Environment
import com.common.rhdebug.viewmodel.SwitchViewModel

class SwitchEnvironment : AbsListActivity<Environment, SwichEnvironmentBinding, SwitchViewModel>(),OnItemClickListener {
    
    override fun init() {
        super.init()
        updateStatusBar(R.color.color_bar, false)
        initToolBar(
            true, R.color.color_bar,
            R.drawable.left_arrow, "环境切换", R.color.white,
            0, "", null
        )
        mViewModel.loadData()
    }
    
    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(
            SwitchViewModel::class.java
        )
    }
    
    override fun bindViewModel() {
    
    }
    
    override fun getRecycleView(): RecyclerView {
        return mDataBinding.recycle
    }
    
    override fun getLayoutResId(): Int {
        return R.layout.swich_environment
    }
    
    override fun createAdapter(): BaseQuickAdapter<Environment, out BaseViewHolder> {
        val switchAdapter = SwitchAdapter()
        // The activity itself handles row taps, so adapter clicks go to onItemClick below.
        switchAdapter.setOnItemClickListener(this)
        return switchAdapter
    }
    
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val environment = SPUtils.getBoolean(Utils.getApp(), "environment")
        val chosenEnvironment = adapter.data[position] as Environment
        // A false flag pairs with "正式环境" and a true flag with "测试环境". Picking the one already
        // saved shows a toast and stops. For example, with the flag true, tapping "测试环境" never
        // opens the dialog.
        if ((!environment && chosenEnvironment.envirName == "正式环境" || (environment && chosenEnvironment.envirName == "测试环境"))) {
            ToastUtils.showShort("不要重复操作")
            return
        }
        AlertDialog.Builder(this)
            .setMessage("确定切换到" + chosenEnvironment.envirName)
            .setPositiveButton(
                "确定"
            ) { dialogInterface, i ->
                for ((index, item) in adapter.data.withIndex()) {
                    val environment = item as Environment
                    // Only the tapped row is set checked and every other row is cleared, so
                    // exactly one row ends up checked.
                    if (index == position) {
                        environment.checked = true
                        // Stores true only when the chosen name is "测试环境". Any other name stores
                        // false.
                        SPUtils.save(Utils.getApp(), "environment", environment.envirName == "测试环境", true)

                        val changeSite =
                            CommonLiveData.get().withUnPeek("change_start", Boolean::class.java)
                        // Posted after the flag is saved, so the switch is signalled only once the
                        // new value is stored.
                        changeSite.postValue(true)
                    } else {
                        environment.checked = false
                    }
                }
                // Several rows may have changed their checked state, so the whole list is redrawn
                // instead of just one item.
                adapter.notifyDataSetChanged()
            }
            .setNegativeButton("取消", null).create().show()
    }
  
}
