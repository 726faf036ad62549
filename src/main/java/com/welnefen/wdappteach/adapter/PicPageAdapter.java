/*
 * Pages through an array of drawable resource ids in a ViewPager while reusing ImageViews.
 * destroyItem clears a page's image and returns the view to a pool, and instantiateItem takes a
 * view from that pool before adding it.
 */
package com.welnefen.wdappteach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicPageAdapter extends PagerAdapter {

    List<ImageView> cache = new ArrayList<>();

    /**
     * A null array gives zero pages.
     */
    int[] picRes;

    ImageView.ScaleType scaleType;

    public PicPageAdapter(int[] picRes, ImageView.ScaleType scaleType) {
        this.picRes = picRes;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        return picRes == null ? 0 : picRes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        // Drops the image so a pooled view holds no bitmap while idle.
        view.setImageBitmap(null);
        cache.add(view);
        container.removeView(view);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made only when the pool is empty; it is pooled and then taken back out, so
        // both paths share the next line.
        if (cache.isEmpty()) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(scaleType);
            cache.add(view);
        }
        ImageView view = cache.remove(0);
        view.setImageResource(picRes[position]);
        container.addView(view);
        return view;
    }
}
