/*
 * Adds right-hand spacing after RecyclerView items. The space is given in dp and converted to
 * pixels once, in the constructor.
 */
package com.welnefen.wdappteach.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.utils.UiUtil;

public class GradeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public GradeSpaceItemDecoration(int space) {
        this.mSpace = UiUtil.dp2Px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        if (parent.getChildPosition(view) != 0) {
            outRect.right = mSpace;
        } else {
            // The item at position 0 gets 80% of the gap, with the fraction dropped: 10 px becomes
            // 8, and 7 px becomes 5.
            outRect.right = (int) (mSpace * 0.8);
        }


    }
}
