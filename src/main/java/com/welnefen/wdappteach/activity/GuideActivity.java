/*
 * Shows first-launch guide images fetched from the server in a ViewPager, with a button that is
 * shown only on the last page. initData finds the views and starts the request. When the model
 * arrives, its ydy list becomes the adapter's pages. The button stores isFirstEnter as true and
 * opens LoginActivity. If onError(Throwable) is called instead, the guide is skipped and
 * MainActivity opens.
 */
package com.welnefen.wdappteach.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.rhcommon.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.library.log.XLog;
import com.welnefen.wdappteach.model.GuideModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ResultSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;

import java.util.HashMap;
import java.util.List;

public class GuideActivity extends BaseActivityN {
    private static final String TAG = GuideActivity.class.getSimpleName();


    private ViewPager guideVp;
    private Button guideBtn;
    private GuidePagerAdapter guidePagerAdapter;
    /**
     * Example: with four images getCount is 4, so position 3 makes the button VISIBLE and
     * positions 0 to 2 make it GONE. The listener is added after setAdapter, so the first page
     * keeps the layout's button visibility until a swipe.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            guideBtn.setVisibility(position == guidePagerAdapter.getCount()-1 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        guideVp = this.findViewById(R.id.guide_vp);
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt and reloaded on every swipe.
        guideVp.setOffscreenPageLimit(3);
        guideBtn = this.findViewById(R.id.guide_btn);
        guideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves isFirstEnter as true through SPUtils before switching to the login screen.
                SPUtils.save(GuideActivity.this,"isFirstEnter",true);
                openActivity(LoginActivity.class);
                GuideActivity.this.finish();
            }
        });
        // The adapter and page listener are set only when the response arrives; until then the
        // pager has no pages.
        getDataFromNet();
    }

    @Override
    public void setListener() {

    }

    private void getDataFromNet() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "3");
        params.put("type", "1");
        NetApi.getInstance().getGuidePicsApi(params).subscribe(new ResultSubscriber<GuideModel>() {
            @Override
            public void onNext(GuideModel guideModel) {
                super.onNext(guideModel);
                XLog.d(TAG,"向导界面-GuideModel--"+guideModel,new Object[0]);
                // guideVp is set to null in onDestroy, so a response that arrives after the
                // activity is destroyed is dropped here.
                if (guideVp == null) {
                    return;
                }
                // A null list is accepted, and getCount then reports 0 pages.
                List<GuideModel.YdyBean> picsList = guideModel.getYdy();
                guidePagerAdapter = new GuidePagerAdapter(picsList);
                guideVp.setAdapter(guidePagerAdapter);
                guideVp.addOnPageChangeListener(pageChangeListener);
            }

            @Override
            protected void onError(ApiException ex) {

            }

            @Override
            public void onError(Throwable e) {
                // Any Throwable reaching this overload skips the guide and opens MainActivity, not
                // LoginActivity.
                super.onError(e);
                openActivity(MainActivity.class);
                GuideActivity.this.finish();
            }
        });
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(GuideActivity.this, 0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideVp != null){
            guideVp.removeOnPageChangeListener(pageChangeListener);
            guideVp = null;
        }
    }

    /**
     * Creates one full-page ImageView per guide entry when the pager asks for it, and removes the
     * view when the pager discards that page.
     */
    private class GuidePagerAdapter extends PagerAdapter{

        private List<GuideModel.YdyBean> picsList;

        public GuidePagerAdapter(List<GuideModel.YdyBean> picsList) {
            this.picsList = picsList;
        }

        @Override
        public int getCount() {
            return picsList == null ? 0 : picsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its ImageView, so comparing identity is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.welcome);
            Glide.with(GuideActivity.this).load(picsList.get(position).getImgurl()).apply(options).into(imageView);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
