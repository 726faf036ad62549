/*
 * Pages through a fixed list of views that are already built, inside a ViewPager. Each page's key
 * object is the view itself, which is added to the pager when instantiated and removed when
 * destroyed.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Must be set before the pager asks for a count; only the one-argument constructor sets it.
     */
    List<View> viewLists;

    public ViewPagerAdapter(){

    }
    public ViewPagerAdapter(List<View> views){
        viewLists=views;
    }

    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {
        return viewLists.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test works because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(View view, int position, Object object) {

        ((ViewPager)view).removeView(viewLists.get(position));
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(View view, int position) {

        ((ViewPager)view).addView(viewLists.get(position), 0);

        return viewLists.get(position);
    }
}
