/*
 * Sets up RecyclerViews with a linear layout manager built on the application context, and scrolls
 * a list so a given position comes into view.
 */
package com.welnefen.wdappteach.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.MyApp;

public class RecycleUtils {
    public static void initHorizontalRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void initVerticalRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 滑动到指定position
     * @param mLinearLayoutManager
     * @param mRecyclerView
     * @param n
     */
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        // Works from the currently visible range. A position at or above the first visible item,
        // or below the last one, is handled by scrollToPosition. A visible position is scrolled up
        // by its child's top offset so it lands at the top.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            // Child views are indexed from the first visible item, so with firstItem 4 and n 6
            // this takes child 2.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }

    }




}
