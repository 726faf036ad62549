/*
 * Binds each FilterItem to a filter row, with the row layout passed to the CommonAdapter
 * superclass. The item name fills a text view, and the selected flag picks either blue text with a
 * filled circle or gray text with an empty circle.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.CommonAdapter;
import com.welnefen.wdappteach.adapter.CommonViewHoder;
import com.welnefen.wdappteach.model.FilterItem;

import java.util.List;

public class ApprovalFilterAdatper extends CommonAdapter<FilterItem> {

    public ApprovalFilterAdatper(Context context, List<FilterItem> list) {
        super(context, list, R.layout.filter_item_layout);
    }

    @Override
    public void convert(CommonViewHoder viewHoder, FilterItem itemObj) {
        // item加载数据
        if (itemObj != null) {
            TextView approvalNameTv = viewHoder.getTextView(R.id.approval_type_tv);
            approvalNameTv.setText(itemObj.getName());
            ImageView imageView = viewHoder.getImageView(R.id.filter_select_iv);
            // Both branches set the colour and the icon, so a row's look depends only on the
            // item's current flag and not on what the row showed before.
            if (itemObj.isSelected()) {
                approvalNameTv.setTextColor(res.getColor(R.color.blue));
                imageView.setImageResource(R.drawable.circle_select_blue);
            } else {
                approvalNameTv.setTextColor(res.getColor(R.color.gray));
                imageView.setImageResource(R.drawable.circle_unselect_gray);
            }
        }


    }

}
