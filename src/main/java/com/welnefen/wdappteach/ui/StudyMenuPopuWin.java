/*
 * Shows a full-screen popup that slides in from the right and lists a three-level menu (subject,
 * grade, course) parsed from JSON cached in shared preferences under "subject_string". getInstance
 * keeps one shared popup and builds it in a fixed order: window settings first, then the parsed
 * tree, then the inflated expandable list bound to that tree. showFromTop displays it and installs
 * the tap-outside and dismiss handlers. A tap on a course closes the popup and passes the course
 * name to the OnItemClickListener, and the OnDismissListener lets the caller undo whatever it
 * changed behind the popup.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CourseTypeExpListAdapter;
import com.welnefen.wdappteach.bean.CourseLevel;
import com.welnefen.wdappteach.bean.CourseType;
import com.welnefen.wdappteach.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyMenuPopuWin implements CourseTypeExpListAdapter.OnChildTreeViewClickListener {
    /**
     * The single shared popup; getInstance replaces it when the context changes or the tree could
     * not be built.
     */
    private static StudyMenuPopuWin instance;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener;
    private View localView;
    private ExpandableListView expLv;
    /**
     * Parsed menu tree. It stays null when the cached JSON fails to parse before the list is
     * created, which also makes getInstance rebuild on its next call.
     */
    private List<CourseType> courseTypeList;


    /**
     * Builds the tree from one flat array in which each entry names its parent by "parent_id":
     * entries with parent 0 become subjects, their children become grades, and the grades'
     * children become course names. Each level rescans the whole array, so the order follows the
     * array order. Example: {id 1, parent 0, "Math"}, {id 5, parent 1, "Grade 1"}, {id 9, parent
     * 5, "Algebra"} gives Math → Grade 1 → [Algebra].
     */
    private void initExpLvData() {
        String data = SPUtils.getString(mContext, "subject_string");
        try {
            JSONObject mData = new JSONObject(data);
            JSONArray dataArr = new JSONArray(mData.getString("data"));

            // The list is created only after both outer parses succeed, so a JSONException thrown
            // inside the loops leaves a non-null, partly filled list.
            courseTypeList = new ArrayList<>();

            //学科：CourseType
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject subjectJsonObject = dataArr.getJSONObject(i);
                if (subjectJsonObject.getInt("parent_id") != 0) {
                    continue;
                }

                CourseType courseType = new CourseType();
                courseType.typeName = subjectJsonObject.getString("name");

                List<CourseLevel> courseLevelList = new ArrayList<>();
                //年级：CourseLevel
                Integer subjectId = subjectJsonObject.getInt("id");
                for (int j = 0; j < dataArr.length(); j++) {
                    JSONObject gradeJsonObject = dataArr.getJSONObject(j);
                    // getInt returns an int, so the Integer id is unboxed and compared by value
                    // rather than by reference.
                    if (gradeJsonObject.getInt("parent_id") == subjectId) {
                        CourseLevel courseLevel = new CourseLevel();
                        courseLevel.levelName = gradeJsonObject.getString("name");
                        courseLevel.iconUrl = gradeJsonObject.getString("subicon1");

                        List<String> courses = new ArrayList<>();

                        //科目：courses
                        Integer gradeId = gradeJsonObject.getInt("id");
                        for (int k = 0; k < dataArr.length(); k++) {
                            JSONObject courseJsonObject = dataArr.getJSONObject(k);
                            if (courseJsonObject.getInt("parent_id") == gradeId) {
                                courses.add(courseJsonObject.getString("name"));
                            }
                        }

                        courseLevel.courses = courses;
                        courseLevelList.add(courseLevel);
                    }
                }

                courseType.courseLevelList = courseLevelList;

                courseTypeList.add(courseType);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private StudyMenuPopuWin(Context context) {
        mContext = context;
        mPopupWindow = new PopupWindow(context);
        initPopupWindow();


        // The data must be parsed before initExpView, because the adapter is built from
        // courseTypeList.
        initExpLvData();
        initExpView(context);

        // localView exists only after initExpView has run, so this step has to come last.
        mPopupWindow.setContentView(localView);//把列表视图设为窗体视图
    }

    /**
     * Built again for a new Context, or while the cached JSON has not yet given a list; otherwise
     * later changes to "subject_string" do not appear in the list.
     */
    public static StudyMenuPopuWin getInstance(Context context) {
        synchronized (StudyMenuPopuWin.class) {
            if (instance == null || instance.mContext != context || instance.courseTypeList == null) {
                instance = new StudyMenuPopuWin(context);
            }
        }
        return instance;
    }

    private void initExpView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        localView = inflater.inflate(R.layout.ppw_stduy_course, null);

        expLv = localView.findViewById(R.id.exp_list);
        CourseTypeExpListAdapter adapter = new CourseTypeExpListAdapter(courseTypeList, context);
        expLv.setGroupIndicator(null);
        expLv.setAdapter(adapter);//设置三级列表的适配器

        //控制三级列表的初始状态展开还是关闭
        if (null == courseTypeList) {
            return;
        } else {
            //设置年级列表的展开状态：目前展开
            for (int i = 0; i < courseTypeList.size(); i++) {
                LogUtil.d("学习中心弹窗", "三级列表数量--i---" + i);
                expLv.expandGroup(i);
            }
        }

        adapter.setOnChildTreeViewClickListener(this);

    }

    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void initPopupWindow() {
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimationFromRight); //设置动画

    }

    public void showFromTop(View anchor) {
        // The touch handler is installed again on each show and reads localView, which is set
        // during construction.
        setOutsideEvent();
        LogUtil.d("学习课程弹窗", "准备显示窗体");
        mPopupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, 0, 0);
        mPopupWindow.update();
        // This fires on every way the popup closes, including a tap outside and an item click, so
        // the caller's restore step runs once per close.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    LogUtil.d("学习课程弹窗", "窗体恢复正常l");
                    mOnDismissListener.exitBackgroundAplah();
                }
            }
        });

    }

    private void setOutsideEvent() {//窗体设置触摸事件
        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release to the left of the course panel's left edge closes the popup. The
                // handler returns true, so localView consumes every touch event it receives.
                int location = localView.findViewById(R.id.study_course_fly).getLeft();//获取控件左端的位置
                float motionX = event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (motionX < location) {
                        mPopupWindow.dismiss();
                    }

                }
                return true;
            }
        });
    }


    @Override
    public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {

        // The popup is closed first. The three indices then walk subject → grade → course in
        // courseTypeList, matching the positions the adapter reports.
        mPopupWindow.dismiss();
        String content = courseTypeList.get(parentPosition).courseLevelList.get(groupPosition).courses.get(childPosition).toString();

        LogUtil.d("学习课程弹窗",
                "点击的下标为： parentPosition=" + parentPosition
                        + "   groupPosition=" + groupPosition
                        + "   childPosition=" + childPosition + "\n点击的是：" + content
        );

        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(content, "");
        }
    }



    public interface OnItemClickListener {
        public void itemClick(String pop, String courseId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        public void exitBackgroundAplah();
    }


}
