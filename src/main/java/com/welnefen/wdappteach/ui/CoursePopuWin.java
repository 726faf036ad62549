/*
 * Full-screen pop-up that slides in from the right and shows a three-level course tree parsed from
 * the cached string "subject_string". One instance is shared per context through getInstance. The
 * constructor configures the window, parses the tree, builds an expandable list with every group
 * opened, and sets it as the content. showFromTop displays the window and forwards its dismissal
 * to OnDismissListener. Tapping a course closes the window and reports the course name through
 * OnItemClickListener, and tapping left of the content area also closes it.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseTypeExpListAdapterWD;
import com.welnefen.wdappteach.bean.CourseLevel;
import com.welnefen.wdappteach.bean.CourseType;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePopuWin implements CourseTypeExpListAdapterWD.OnChildTreeViewClickListener {
    /**
     * Single shared instance, replaced whenever a different context is requested.
     */
    private static CoursePopuWin instance;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener ;

    private View localView;
    private ExpandableListView expLv;

    /**
     * Stays null if the cached string cannot be read as an object with a data array. If a later
     * entry fails, the list keeps only the groups finished before the failure.
     */
    private List<CourseType> courseTypeList;
    private void initExpLvData() {
        // Expects a JSON object whose "data" field holds a flat array of nodes, each with id,
        // parent_id and name.
        String subJson = SPUtils.getString(mContext,"subject_string");
        try {
            JSONObject object = new JSONObject(subJson);
            JSONArray array2 = new JSONArray(object.getString("data"));

            courseTypeList = new ArrayList<>();

            // The tree is rebuilt from parent links, and each type and level rescans the whole
            // array. For example, {id 1, parent 0}, {id 5, parent 1} and {id 9, parent 5} give one
            // type holding one level with one course.
            for(int i=0;i<array2.length();i++){
                JSONObject object1 = array2.getJSONObject(i);
                int parentId = object1.getInt("parent_id");
                if (parentId == 0){
                    //在一级目录下
                    CourseType courseType = new CourseType();
                    String typeName = object1.getString("name");
                    courseType.typeName = typeName;

                    List<CourseLevel> courseLevelArrayList = new ArrayList<>();
                    String typeId = object1.getInt("id")+"";
                    for (int j=0;j<array2.length();j++){
                        JSONObject object2 = array2.getJSONObject(j);
                        // Comparing int with Integer unboxes the Integer, so the ids are compared
                        // by value.
                        if (object2.getInt("parent_id") == Integer.valueOf(typeId)){
                            //在二级目录下
                            CourseLevel courseLevel = new CourseLevel();
                            courseLevel.levelName = object2.getString("name");
                            // getString throws when "subicon1" is absent, which stops parsing for
                            // every remaining entry.
                            courseLevel.iconUrl = object2.getString("subicon1");

                            String levelId = object2.getInt("id")+"";
                            ArrayList<String> courseList = new ArrayList<>();
                            for (int k=0;k<array2.length();k++){
                                JSONObject object3 = array2.getJSONObject(k);
                                if (object3.getInt("parent_id") == Integer.valueOf(levelId)){
                                    //在三级目录下
                                    String courseName = object3.getString("name");
                                    courseList.add(courseName);
                                }
                            }
                            courseLevel.courses = courseList;
                            courseLevelArrayList.add(courseLevel);
                        }
                    }
                    courseType.courseLevelList = courseLevelArrayList;
                    courseTypeList.add(courseType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * initExpLvData must fill courseTypeList before initExpView hands it to the adapter and
     * expands the groups.
     */
    private CoursePopuWin(Context context) {
        this.mContext = context;

        mPopupWindow = new PopupWindow(mContext);
        initPopupWindow();
        initExpLvData();
        initExpView(context);
        mPopupWindow.setContentView(localView);
    }

    /**
     * Created under the class lock, again whenever a different context is passed. The tree is
     * parsed only on creation, so later cached JSON is picked up only with a new context.
     */
    public static CoursePopuWin getInstance(Context context) {
        synchronized (CoursePopuWin.class) {
            if (instance == null || instance.mContext != context) {
                instance = new CoursePopuWin(context);
            }
        }
        return instance;
    }

    private void initExpView(Context context) {

      localView = LayoutInflater.from(context).inflate(R.layout.view_popu_win_course,null);

        expLv = (ExpandableListView) localView.findViewById(R.id.exp_list);

        // The adapter is created even with a null list. The null check below then skips both group
        // expansion and click registration, so course taps never reach onClickPosition.
        final CourseTypeExpListAdapterWD courseTypeExpListAdapter = new CourseTypeExpListAdapterWD(courseTypeList, context);

        expLv.setGroupIndicator(null);
        expLv.setAdapter(courseTypeExpListAdapter);
        //默认全部展开
        if (courseTypeList == null) {
            return;
        }
        for (int i = 0; i < courseTypeList.size(); i++) {//for循环遍历组项
            LogUtil.d("学习中心弹窗","三级列表数量--i---"+i);
            // Each top-level type is opened so its levels show without a tap.
            expLv.expandGroup(i);
        }


        courseTypeExpListAdapter.setOnChildTreeViewClickListener(this);

    }

    public void dismiss(){
        // The guard makes a call harmless when the window is hidden or was never shown.
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    public void initPopupWindow() {
        // 设置高度
        mPopupWindow.setHeight(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        // 设置宽度
        mPopupWindow.setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background together with outside touch lets a touch outside the window or the
        // back key dismiss it on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置进出动画
        mPopupWindow.setAnimationStyle(R.style.AnimationFromRight);
    }


    public void showFromTop(View anchor) {

        setOutsideEvent();
        LogUtil.d("学习课程弹窗","准备显示窗体");
        // The window fills the screen, so the anchor only supplies the window token, and zero
        // offsets pin it to the top right.
        mPopupWindow.showAtLocation(anchor,  Gravity.TOP | Gravity.RIGHT, 0, 0);
        mPopupWindow.update();

        // The listener is replaced on every show. It fires for every dismissal, including course
        // taps and taps in the margin.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null){
                    LogUtil.d("学习课程弹窗","窗体恢复正常l");

                    mOnDismissListener.exitBackgroundAplah();
                }
            }
        });
    }


    private void setOutsideEvent() {

        // The window covers the whole screen, so a tap outside the content lands on localView
        // itself. For example, if the content's left edge is 200, a release at x=150 dismisses and
        // one at x=250 does not.
        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               int ViewLeftX = localView.findViewById(R.id.study_course_fly).getLeft();
                float eventX = event.getX();
                // 点击内容区域左侧空白处时关闭弹窗
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (eventX < ViewLeftX) {
                        mPopupWindow.dismiss();
                    }
                }
                // Returning true on ACTION_DOWN is what makes the later ACTION_UP arrive here.
                return true;
            }
        });

    }

    @Override
    public void onClickPosition(int parent, int group, int child) {
        mPopupWindow.dismiss();
        String courseName = courseTypeList.get(parent).courseLevelList.get(group).courses.get(child).toString();
        LogUtil.d("学习课程弹窗","点击的下标为： parentPosition="+parent+"   groupPosition="+group+"   childPosition="+child+"\n点击的是："+courseName);

        if (mOnItemClickListener != null){
            //点击条目后窗口消失，并将当前选中的内容返回给调用该弹窗的Activity
            mOnItemClickListener.itemClick(courseName,"");
        }
    }


    /**
     * 条目点击后的回调
     */
    public interface OnItemClickListener {
        /**
         * onClickPosition always passes an empty value.
         */
        void itemClick(String name, String value);
    }

    /**
     * 自己Activity要求的接口回调
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnDismissListener {
        /**
         * Called from the window's dismiss listener once the pop-up closes.
         */
        void exitBackgroundAplah();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
