/*
 * Shows a pop-up list of filter options on top of BasePopWindow. The constructor stores the
 * caller's list, and initData builds the adapter over it. Tapping a row closes the window, marks
 * that item alone as selected and passes it to popCallBack. filterListLv is only assigned in
 * addPopContentView, so the base class must have called that before initListener runs.
 */
package com.welnefen.wdappteach.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.BasePopWindow;
import com.welnefen.wdappteach.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批过滤弹出框
 */
public class ApprovalFilterPopWindow extends BasePopWindow {
    private View workItemFilterView;
    private ListView filterListLv;
    private TextView dateLableTv, addressTv;
    private ApprovalFilterAdatper mApprovalFilterAdatper;

    private boolean doingFlag, completeFlag, backFlag, undoFlag, revertFlag;
    private List<FilterItem> data = new ArrayList<>();

    public ApprovalFilterPopWindow(Activity activity, List<FilterItem> itemList) {
        super(activity);
        // The caller's list replaces the empty default and is the same object, so selection flags
        // set on a tap are seen by the caller too.
        data = itemList;
        initComp();
        initListener();
        initData();
    }

    @Override
    public void initComp() {
        super.initComp();

    }

    @Override
    public void initListener() {
        super.initListener();


        filterListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // Every flag is cleared before one is set, so exactly one item is selected. For
                // example, tapping row 2 after row 0 leaves only item 2 flagged.
                for (FilterItem item : data) {
                    item.setSelected(false);
                }
                data.get(position).setSelected(true);
                if (popCallBack != null) {
                    popCallBack.callBackData(data.get(position));
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        mApprovalFilterAdatper = new ApprovalFilterAdatper(activity, data);
        filterListLv.setAdapter(mApprovalFilterAdatper);
    }

    @Override
    protected void addPopContentView() {
        // The inflated layout is added to the base class's content container, and the base
        // bottomLayout is hidden for this window.
        workItemFilterView = inflater.inflate(R.layout.approval_filter_layout, null);
        filterListLv = (ListView) workItemFilterView.findViewById(R.id.filter_option_lv);
        addContentView.addView(workItemFilterView);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
