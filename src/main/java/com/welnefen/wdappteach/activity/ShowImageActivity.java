/*
 * Shows a list of images full screen, one page per image path. The list and the starting page come
 * from the launching Intent. getDataFromIntent must run before the adapter is set, because
 * getCount and instantiateItem read paths and mImageViews. Each page is a PhotoView loaded through
 * BitmapUtils.loadImage, and mImageViews records each page so destroyItem can remove it again.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.ui.photoview.Info;
import com.welnefen.wdappteach.ui.photoview.PhotoView;
import com.welnefen.wdappteach.utils.BitmapUtils;

import java.util.ArrayList;

/**
 * 描述：查看大图。
 */
public class ShowImageActivity extends BaseActivity1 {
    private int position;
    private ArrayList<String> paths;

    @BindView(R.id.show_img_viewpager)
    ViewPager mViewPager;

    /**
     * One slot per path, indexed by page position, filled by instantiateItem and read by
     * destroyItem.
     */
    private ImageView[] mImageViews;

    @Override
    public void initData(Bundle savedInstanceState) {
        getDataFromIntent();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The page object is the PhotoView itself, so identity comparison matches what
                // instantiateItem returned.
                return view == o;
            }

            /**
             * 初始化要展示的view
             */
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                final PhotoView photoView = new PhotoView(ShowImageActivity.this);
                photoView.enable();

                Info info = photoView.getInfo();

                photoView.animaFrom(info);
                photoView.animaTo(info, new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                BitmapUtils.loadImage(photoView,paths.get(position));
                container.addView(photoView);
                mImageViews[position] = photoView;
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mImageViews[position]);
            }
        });

        // Set after the adapter so the pager can open directly on the requested page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void setListener() {

    }

    private void getDataFromIntent() {
        // Without the extra the viewer opens on the first image.
        position = getIntent().getIntExtra("show_img_position", 0);
        // The Intent must carry this list; if it is absent, the next line fails on paths.size().
        paths = this.getIntent().getStringArrayListExtra("show_img_url");
        mImageViews = new ImageView[paths.size()];
    }

    /**
     * 设置沉浸式状态栏的颜色
     */
    @Override
    public void setStatusBar() {
        // The status bar is set to black, with the library's alpha argument at 0.
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.black), 0);
    }
}
