/*
 * A title bar that inflates its own layout into itself and styles it from XML attributes:
 * background and text colour, title text, and the left and right icons with their visibility. The
 * attributes are read into fields before inflation, because initView applies those fields. The
 * left icon finishes the hosting Activity by default, and setBackListener replaces that behaviour.
 * setRightListener, setRightVisibility and getRightView give the caller control of the right icon.
 */
package com.welnefen.wdappteach.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnefen.wdappteach.R;

public class TitleLayout extends RelativeLayout {

    /**
     * Used as-is only by the one-argument constructor, which reads no attributes; otherwise the
     * attribute value or R.color.title_blue applies.
     */
    private int mColor = 0xFF0000FF;

    private int mTextColor = 0xFFFFFFFF;

    private String titleName;

    private ImageView iv_titlebar_left;
    private ImageView iv_titlebar_right;
    private TextView tv_titlebar_title;
    /**
     * Stays false when no attributes are read, so a bar built in code hides its back icon; from
     * XML it defaults to true.
     */
    private boolean leftBckVisibility;
    private boolean rightVisibility;
    private Bitmap mBitmap;
    private Bitmap mBitmapLeft;
    /**
     * Set by setBackListener and checked by the default left-click listener.
     */
    private boolean ifKeepActivity;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    public TitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes
                (attrs, R.styleable.TitleLayout);
        mColor = typedArray.getColor(R.styleable.TitleLayout_background_color,
                ContextCompat.getColor(context, R.color.title_blue));

        mTextColor = typedArray.getColor(R.styleable.TitleLayout_text_color,
                getResources().getColor(R.color.white));

        titleName = typedArray.getString(R.styleable.TitleLayout_titlename);

        leftBckVisibility = typedArray.getBoolean(R.styleable.TitleLayout_left_visibility, true);

        rightVisibility = typedArray.getBoolean(R.styleable.TitleLayout_right_visibility, false);

        // When the attribute is absent, each resource id falls back to a bundled drawable, which
        // is decoded once below into a bitmap.
        int mBitmapLeftId = typedArray.getResourceId(R.styleable.TitleLayout_left_back, R.drawable.left_arrow);

        int mBitmapId = typedArray.getResourceId(R.styleable.TitleLayout_right_back, R.drawable.rightback);

        mBitmap = BitmapFactory.decodeResource(getResources(), mBitmapId);
        mBitmapLeft = BitmapFactory.decodeResource(getResources(), mBitmapLeftId);

        // The TypedArray has to be recycled once all reads are done.
        typedArray.recycle();
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_customtitle, this, true);

        iv_titlebar_left = (ImageView) findViewById(R.id.iv_titlebar_left);
        iv_titlebar_right = (ImageView) findViewById(R.id.iv_titlebar_right);
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_titlebar_rootlayout);
        rl.setBackgroundColor(mColor);

        tv_titlebar_title.setTextColor(mTextColor);

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        iv_titlebar_left.setVisibility(leftBckVisibility ? VISIBLE : INVISIBLE);

        iv_titlebar_right.setVisibility(rightVisibility ? VISIBLE : INVISIBLE);

        // With the one-argument constructor both bitmaps are null, so the icons show no image.
        iv_titlebar_right.setImageBitmap(mBitmap);

        iv_titlebar_left.setImageBitmap(mBitmapLeft);
        
        // A null or empty titleName leaves whatever title text the layout already has.
        setTitle(titleName);

        iv_titlebar_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unless setBackListener has been called, a tap finishes the Activity; the cast
                // requires the view's context to be an Activity.
                if (ifKeepActivity){
                    return;
                }
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String strTitle) {
        // Null or empty input is ignored, so this method cannot clear the title.
        if (!TextUtils.isEmpty(strTitle)) {
            tv_titlebar_title.setText(strTitle);
        }
    }

    public void setRightListener(OnClickListener listener) {
        iv_titlebar_right.setOnClickListener(listener);
    }

    /**
     * Replaces the default finishing listener on the left icon and sets ifKeepActivity.
     */
    public void setBackListener(OnClickListener listener) {
        ifKeepActivity = true;
        iv_titlebar_left.setOnClickListener(listener);
    }

    /**
     * Only makes the icon visible; its click handler still has to be set with setRightListener.
     */
    public void setRightVisibility(){
        iv_titlebar_right.setVisibility(VISIBLE);
    }

    public ImageView getRightView() {
        return iv_titlebar_right;
    }
}
