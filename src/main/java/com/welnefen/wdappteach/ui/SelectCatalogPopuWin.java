/*
 * Shows a full-screen course catalog popup that slides in from the right and lists course types,
 * their levels and each level's courses in an expandable list. The constructor configures the
 * PopupWindow, starts an asynchronous subject request, inflates the list and sets it as content,
 * in that order. showFromTop then displays the popup at the top-right and installs a touch handler
 * that closes it on taps left of the panel. Child clicks come back through onClickPosition, which
 * dismisses the popup and looks up the course by its three indices. Dismissal is reported to an
 * optional OnDismissListener.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseTypeExpListAdapter;
import com.welnefen.wdappteach.bean.CourseLevel;
import com.welnefen.wdappteach.bean.CourseType;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCatalogPopuWin implements CourseTypeExpListAdapter.OnChildTreeViewClickListener{

    /**
     * Static, so one handler is shared by every instance of this popup.
     */
    private static Handler mHander = UiUtil.getMainHandler();
    
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View localView;
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener;
    
    // 条目数据
    private ExpandableListView expLv;
    /** 课程名称 */
    private String[] courseTypeNames = {"会计考证", "会计实战"};
    /** 课程待考证名称名称*/
    private String[] coureseLevelKjNames = {"会计从业资格证", "初级会计职称", "中级会计职称", "注册会计师"};
    /** 课程实战名称*/
    private String[] coureseLevelScNames = {"实操类课程", "管理类型课程", "全仿真财税实验室", "就业指导", "会计主管"};
    /** 课程待考证名称logo*/
    private int[] courseLevelKjLogos = {R.drawable.kuji_basic, R.drawable.primary_kuji,R.drawable.midl_kuji, R.drawable.zhuze_kuji};
    /** 课程实战名称logo*/
    private int[] courseLevelScLogos = {R.drawable.pratice, R.drawable.manger,R.drawable.fangzhen_room, R.drawable.job_guide, R.drawable.kuaijizhuguan};
    
    /**
     * Three-level tree: each CourseType holds CourseLevel entries, each holding course name
     * strings; it stays null until initExpLvData fills it.
     */
    private List<CourseType> courseTypeList;
    
    public SelectCatalogPopuWin(Context mContext){
        this.mContext = mContext;
        // The window is created before any content exists; the inflated list is attached as the
        // last constructor step.
        mPopupWindow = new PopupWindow(mContext);
        initPopupWindow();//初始化基本的弹窗属性
        // This only starts the request; its callbacks run later and do not touch the list built in
        // the next step.
        sendHomeMenuRequest();//处理服务器菜单的请求
        initExpView(mContext);//显示视图
        mPopupWindow.setContentView(localView);
    }
    
    public void sendHomeMenuRequest(){
        OkHttpUtils
        .get()
        .headers(UiUtil.addH5Header(mContext))
        .url(NetConstant.GET_SUBJECT_URL())
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               // A network failure only shows a toast; the list keeps whatever data it already
               // had.
               UiUtil.showSingleToast(mContext, "网络连接错误");
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject respStr = new JSONObject(response);
                    // getString throws JSONException when the body has no data key, and the
                    // JSONObject constructor throws it when the body is not a JSON object; both
                    // land in the catch below.
                    respStr.getString("data");
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                       }
                   });
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 生成假数据
     */
    private void initExpLvData(){
        // 产生假数据
        courseTypeList = new ArrayList<>();
        // Builds two types, each with two levels of three courses, so the group indices 0 and 1
        // expanded in initExpView both exist.
        CourseType type1 = new CourseType();
        type1.typeName = "会计考证";
        // 二级
        List<CourseLevel> levels1 = new ArrayList<CourseLevel>();
        CourseLevel level1 = new CourseLevel();
        level1.levelName = "会计从业资格";
        // 三级
        List<String> courses = new ArrayList<String>();
        courses.add("会计基础");
        courses.add("财经法规与会计职业道德");
        courses.add("会计电算化");
        level1.courses = courses;
        levels1.add(level1);
        
        // 二级
        CourseLevel level2 = new CourseLevel();
        level2.levelName = "初级会计职称";
        // 三级
        List<String> courses2 = new ArrayList<String>();
        courses2.add("会计基础2");
        courses2.add("财经法规与会计职业道德2");
        courses2.add("会计电算化2");
        level2.courses = courses2;
        levels1.add(level2);
        type1.courseLevelList = levels1;
        courseTypeList.add(type1);
        
        // 一级
        CourseType type2 = new CourseType();
        type2.typeName = "会计实操";
        // 二级
        List<CourseLevel> levels2 = new ArrayList<CourseLevel>();
        CourseLevel level3 = new CourseLevel();
        level3.levelName = "实操类课程1";
        // 三级
        List<String> courses3 = new ArrayList<String>();
        courses3.add("实操类课程...1");
        courses3.add("实操类课程.....2");
        courses3.add("实操类课程.....3");
        level3.courses = courses3;
        levels2.add(level3);
        
        // 二级
        CourseLevel level4 = new CourseLevel();
        level4.levelName = "实操类课程2";
        // 三级
        List<String> courses4 = new ArrayList<String>();
        courses4.add("会计基础2");
        courses4.add("财经法规与会计职业道德2");
        courses4.add("会计电算化2");
        level4.courses = courses4;
        levels2.add(level4);
        type2.courseLevelList = levels2;
        courseTypeList.add(type2);
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpView(Context context){
        localView = LayoutInflater.from(context).inflate(R.layout.ppw_stduy_course, null);
        expLv = (ExpandableListView) localView.findViewById(R.id.exp_list);
        CourseTypeExpListAdapter adapter = new CourseTypeExpListAdapter(courseTypeList,context);
        expLv.setGroupIndicator(null);//去掉自带箭头
        expLv.setAdapter(adapter);
        // 设置默认展开
        if (courseTypeList != null) {
            expLv.expandGroup(0);
            expLv.expandGroup(1);
        }
        // 设置条目的点击事件
        adapter.setOnChildTreeViewClickListener(this);
    }
    
    public void dismiss() {
        // Does nothing when the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    
    /**
     * 初始化弹窗
     */
    public void initPopupWindow(){
        // Both dimensions fill the screen, so taps beside the visible panel still land on
        // localView; setOutsideEvent handles those rather than the outside-touch flag.
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background lets PopupWindow dismiss on back presses and outside touches.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 加载动画
        mPopupWindow.setAnimationStyle(R.style.AnimationFromRight);
    }
    
    public void showFromTop(View v){
        // The touch handler is installed before the window shows, so the first tap is already
        // checked.
        setOutsideEvent();
        LogUtil.d("学习课程弹窗", "准备显示窗体");
        // Places the popup against the top-right corner of the window that v belongs to, with no
        // offset.
        mPopupWindow.showAtLocation(v, Gravity.RIGHT|Gravity.TOP, 0, 0);
        mPopupWindow.update();
        // The dismiss listener is set again on every show and runs for any dismissal, including
        // the outside tap and a child click.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //显示窗口程序消失时将背景视图变回正常
                if(mOnDismissListener != null){
                    LogUtil.d("学习课程弹窗", "窗体恢复正常l");
                    mOnDismissListener.exitBackgroundAplah();
                }
            }
        });
    }
    /**
     * 为了辅助设置PopuWindow点击外部能够dismiss
     */
    private void setOutsideEvent() {
        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Left edge of the course panel, stored under the name height; with the panel
                // starting at x = 200, a release at x = 120 falls in the strip to its left and
                // dismisses.
                int height = localView.findViewById(R.id.study_course_fly).getLeft();
                float x = event.getX();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(x<height){
                        mPopupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, not only the
                // dismissing release.
                return true;
            }
        });
    }
    
    @Override
    public void onClickPosition(int parentPosition, int groupPosition,
    int childPosition) {
        // The popup closes first, then the name is looked up: parentPosition picks the type,
        // groupPosition the level within it, and childPosition the course. With initExpLvData's
        // tree, (0, 1, 2) gives the third course of the second level of the first type.
        mPopupWindow.dismiss();
        String courseName = courseTypeList.get(parentPosition).courseLevelList.get(groupPosition).courses.get(childPosition).toString();
        Toast.makeText(mContext, "点击的下标为： parentPosition="+parentPosition+"   groupPosition="+groupPosition+"   childPosition="+childPosition+
        "\n点击的是："+courseName, Toast.LENGTH_SHORT
).show();
    }
    
    public void setOnItemClickListener(OnItemClickListener mItemClickListener){
        this.mOnItemClickListener = mItemClickListener;
    }
    
    /**
     * The callback runs from the dismiss handler set in showFromTop; passing null turns the
     * callback off.
     */
    public void setOnDismissListener(OnDismissListener mOnDismissListener){
        this.mOnDismissListener = mOnDismissListener;
    }
    
    //********************弹窗监听器 *****************************
    public interface OnItemClickListener{
        /**
         * 列表子项点击事件
         */
        void itemClick(String title, String url);
    }
    
    public interface OnDismissListener{
        /**
         * 弹窗消失时恢复背景
         */
        void exitBackgroundAplah();
    }
}
