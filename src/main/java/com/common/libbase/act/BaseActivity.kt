/*
 * Builds each screen's view tree in code: a vertical LinearLayout holding a 48dp title bar and,
 * below it, a RefreshLayout wrapping a LoadStateLayout that wraps the inflated binding root.
 * Pull-to-refresh and load-more are only switched on when the subclass also implements
 * ListPageListener, and their gestures reach the abstract refresh and loadMore. mViewModel has to
 * be assigned in initViewModel, since initLiveData and init read it afterwards. The title bar
 * stays hidden until initToolBar is called.
 */
package com.common.libbase.act

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ToastUtils
import com.common.libbase.inter.ListPageListener
import com.common.libbase.vm.BaseViewModel
import com.common.libbase.widget.LoadStateLayout
import com.common.libbase.widget.RefreshLayout

/**
 * Base screen: a title bar over the data-bound layout of getLayoutResId(). Start order:
 * handleIntent, layout, initViewModel, bindViewModel, initLiveData, init. With isSupportLoad the
 * view model's load state is shown over the content.
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any subclass hook runs.
     */
    protected lateinit var mDataBinding: VB

    /**
     * Set by the subclass in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewModel: VM

    /**
     * Subclasses return true to have initLiveData observe loadState and errorMsg.
     */
    open val isSupportLoad: Boolean
        get() = false

    /**
     * Protected so list subclasses such as AbsListActivity can finish its refresh and load-more
     * spinners.
     */
    protected lateinit var refreshLayout: RefreshLayout
    private lateinit var stateLayout: LoadStateLayout
    private lateinit var titleBar: FrameLayout
    private lateinit var backView: ImageView
    private lateinit var titleView: TextView
    private lateinit var rightIconView: ImageView
    private lateinit var rightTextView: TextView

    abstract fun getLayoutResId(): Int

    abstract fun init()

    abstract fun initViewModel()

    abstract fun bindViewModel()

    abstract fun refresh()

    abstract fun loadMore()

    open fun handleIntent(intent: Intent?) {
    }

    open fun initLiveData() {
        if (isSupportLoad) {
            // Passes true where BaseFragment passes isFirstPage(), so here every load is shown as
            // a first-page load.
            mViewModel.loadState.observe(this) { stateLayout.showState(it, mViewModel, true) }
            // Null or empty messages show no toast.
            mViewModel.errorMsg.observe(this) { if (!it.isNullOrEmpty()) ToastUtils.showShort(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(createTitleBar(), ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        stateLayout = LoadStateLayout(this)
        // stateLayout is given as parent only so the root's layout_ attributes get matching layout
        // params; attachToRoot is false because the next lines add it.
        mDataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), stateLayout, false)
        // Lets LiveData used in the layout's binding expressions update the views while the
        // activity lives.
        mDataBinding.lifecycleOwner = this
        stateLayout.addView(mDataBinding.root)
        refreshLayout = RefreshLayout(this)
        refreshLayout.addView(stateLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only list screens pull to refresh and load more.
        val list = this as? ListPageListener<*>
        // "== true" turns the null from a non-list screen into false.
        refreshLayout.isEnabled = list?.enableRefresh() == true
        refreshLayout.setEnableLoadMore(list?.enableLoadMore() == true)
        // Listeners are set even when disabled, so every subclass must implement refresh and
        // loadMore.
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        // Height 0 with weight 1 gives the refresh layout all the space below the title bar.
        root.addView(refreshLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // The view model hooks run after setContentView, so they may touch the views.
        initViewModel()
        bindViewModel()
        initLiveData()
        init()
    }

    /**
     * Colours the status bar; darkText switches its icons and text to dark for light colours.
     */
    fun updateStatusBar(colorRes: Int, darkText: Boolean) {
        // statusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkText
    }

    /**
     * Sets up the title bar: shown or not, background colour, back icon (a tap closes the screen),
     * title and its colour, and on the right an icon or a text whose taps go to rightListener.
     * 0 and "" leave a part out.
     */
    fun initToolBar(
        show: Boolean, bgColorRes: Int, backIconRes: Int, title: String, titleColorRes: Int,
        rightIconRes: Int, rightText: String, rightListener: View.OnClickListener?
    ) {
        // Uses the views made in createTitleBar, so it must be called after onCreate has built the
        // layout, for example from init.
        titleBar.visibility = if (show) View.VISIBLE else View.GONE
        if (bgColorRes != 0) titleBar.setBackgroundColor(ContextCompat.getColor(this, bgColorRes))
        backView.visibility = if (backIconRes != 0) View.VISIBLE else View.GONE
        if (backIconRes != 0) backView.setImageResource(backIconRes)
        titleView.text = title
        // The title colour also tints the right text; 0 leaves both colours as they were.
        if (titleColorRes != 0) {
            val color = ContextCompat.getColor(this, titleColorRes)
            titleView.setTextColor(color)
            rightTextView.setTextColor(color)
        }
        rightIconView.visibility = if (rightIconRes != 0) View.VISIBLE else View.GONE
        if (rightIconRes != 0) rightIconView.setImageResource(rightIconRes)
        rightTextView.visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
        rightTextView.text = rightText
        // Both right views share rightListener; null removes the handler from both.
        rightIconView.setOnClickListener(rightListener)
        rightTextView.setOnClickListener(rightListener)
    }

    private fun createTitleBar(): View {
        titleBar = FrameLayout(this)
        // Hidden until initToolBar shows it.
        titleBar.visibility = View.GONE
        backView = ImageView(this)
        backView.scaleType = ImageView.ScaleType.CENTER
        // Goes through onBackPressed, so a screen overriding that also changes what the back icon
        // does.
        backView.setOnClickListener { onBackPressed() }
        titleBar.addView(backView, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START or Gravity.CENTER_VERTICAL))
        titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setSingleLine()
        // Centred in the whole bar, not in the space between the two 48dp icons.
        titleBar.addView(titleView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightIconView = ImageView(this)
        rightIconView.scaleType = ImageView.ScaleType.CENTER
        titleBar.addView(rightIconView, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.END or Gravity.CENTER_VERTICAL))
        rightTextView = TextView(this)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightTextView.setPadding(dp(12), 0, dp(12), 0)
        titleBar.addView(rightTextView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        return titleBar
    }

    /**
     * Rounds to the nearest pixel: dp(12) at density 2.625 gives 31.5 + 0.5 = 32.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
