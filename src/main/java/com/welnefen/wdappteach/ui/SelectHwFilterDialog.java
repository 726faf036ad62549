/*
 * Shows a full-screen two-pane picker. The left list holds the subject tree entries passed in, and
 * the right list shows the children of the chosen entry. Tapping a right-side child hands the
 * current left entry and that child to the confirm listener, then closes the dialog. The left
 * entry is kept in selectBean, which starts as the first entry and changes on each left tap.
 */
package com.welnefen.wdappteach.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.HwTypeFilterLeftAdapter;
import com.welnefen.wdappteach.adapter.HwTypeFilterRightAdapter;
import com.welnefen.wdappteach.bean.HomeworkAppDataBean;

import java.util.List;

public class SelectHwFilterDialog extends Dialog {

    /**
     * Held by reference and read by position on left taps; it must hold at least one entry, since
     * setView reads index 0.
     */
    private final List<HomeworkAppDataBean.SubjectTreeBean> dataList;
    private LayoutInflater inflater;
    private Context context;
    @BindView(R.id.rcv_left)
    RecyclerView rcvLeft;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;
    private HwTypeFilterRightAdapter rightAdapter;
    /**
     * Left entry currently chosen, paired with the tapped child when confirming.
     */
    private HomeworkAppDataBean.SubjectTreeBean selectBean;

    public SelectHwFilterDialog(Context context, List<HomeworkAppDataBean.SubjectTreeBean> subjectTree) {
        super(context, R.style.custom_dialog);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = subjectTree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first: it binds rcvLeft and rcvRight, which setView uses at once.
        initView();
        setView();
    }

    private void setView() {
        HwTypeFilterLeftAdapter leftAdapter = new HwTypeFilterLeftAdapter(context, dataList);
        rcvLeft.setLayoutManager(new LinearLayoutManager(context));
        rcvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new HwTypeFilterLeftAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HomeworkAppDataBean.SubjectTreeBean selectBean, int pos) {
                // rightAdapter is assigned only after this listener is attached, so the check
                // covers a tap arriving before that; the right pane is refilled from dataList at
                // the tapped position, while selectBean takes the bean passed back by the adapter.
                if (rightAdapter != null) {
                    rightAdapter.setData(dataList.get(pos));
                    SelectHwFilterDialog.this.selectBean = selectBean;
                }
            }
        });

        rightAdapter = new HwTypeFilterRightAdapter();
        rcvRight.setLayoutManager(new LinearLayoutManager(context));
        rcvRight.setAdapter(rightAdapter);
        // Preselect the first entry so the right pane is filled on open and a right tap before any
        // left tap still confirms with a subject; an empty list throws IndexOutOfBoundsException
        // here.
        rightAdapter.setData(dataList.get(0));
        selectBean = dataList.get(0);
        rightAdapter.setOnItemClickListener(new HwTypeFilterRightAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int type, HomeworkAppDataBean.SubjectTreeBean.ChildrenBean selectedBean) {
                clickRightToConfirm(selectedBean);
            }
        });
    }

    private void initView() {
        View view = inflater.inflate(R.layout.dialog_homework_filter, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Size the window to the whole display in pixels, for example 1080 by 1920 on such a
        // screen, so the dialog covers the screen rather than wrapping its content.
        params.width = displayMetrics.widthPixels;
        params.height = displayMetrics.heightPixels;
        window.setAttributes(params);
    }

    private void clickRightToConfirm(HomeworkAppDataBean.SubjectTreeBean.ChildrenBean selectedBean) {
        // With no listener set, the tap is dropped and the dialog stays open; otherwise the
        // listener runs before dismiss.
        if (mOnClickListener != null) {
            mOnClickListener.confirm(selectBean, selectedBean);
            dismiss();
        }
    }

    private OnClickListener mOnClickListener;

    public void setOnConfirmClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }

    /**
     * Receives the chosen left entry and the tapped child.
     */
    public interface OnClickListener{
        void confirm(HomeworkAppDataBean.SubjectTreeBean subjectBean,
                     HomeworkAppDataBean.SubjectTreeBean.ChildrenBean typeBean);
    }
}
