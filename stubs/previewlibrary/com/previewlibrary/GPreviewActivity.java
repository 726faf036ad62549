/*
 * Stand-in for ImagePreviewLibrary (com.previewlibrary), written from the app's calls: the preview
 * screen. It pages through the images (a ViewPager of fragments, each loading its image through the
 * registered IZoomMediaLoader, GIFs through displayGifImage) starting at the given index, with a dot
 * or "n/total" indicator. Must be declared in the manifest.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Shows the images passed in the intent as black full-screen pages, one PhotoFragment per image
 * loaded through the registered loader, opening at the index clamped into range and showing dots
 * or an n/total text at the bottom. In this stub the pages neither pinch-zoom nor animate from the
 * thumbnails' bounds, and the drag option is never read. The library's preview does zoom its
 * images, animates from the thumbnail bounds, and can close on a drag.
 */
public class GPreviewActivity extends FragmentActivity {

    private ArrayList<IThumbViewInfo> images;
    private TextView indicator;
    private boolean dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        dots = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) != GPreviewBuilder.IndicatorType.Number;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator.setPadding(0, 0, 0, pad);
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.create(images.get(position).getUrl(),
                        getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), images.size() - 1));
        pager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        if (images.size() <= 1) {
            indicator.setText("");
            return;
        }
        if (!dots) {
            indicator.setText((position + 1) + "/" + images.size());
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            sb.append(i == position ? "●" : "○");
            if (i < images.size() - 1) {
                sb.append(' ');
            }
        }
        indicator.setText(sb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(getApplicationContext());
    }

    /** One page: the image, with a spinner until the loader reports the end of the load. */
    public static class PhotoFragment extends Fragment {

        static PhotoFragment create(String url, boolean tapCloses) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putBoolean("tapCloses", tapCloses);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(requireContext());
            ImageView image = new ImageView(requireContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(requireContext());
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (requireArguments().getBoolean("tapCloses")) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireActivity().finish();
                    }
                });
            }
            String url = requireArguments().getString("url", "");
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progress.setVisibility(View.GONE);
                }
            };
            if (url.toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, image, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, image, target);
            }
            return frame;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
