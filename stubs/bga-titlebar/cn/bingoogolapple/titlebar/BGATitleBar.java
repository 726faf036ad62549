/*
 * Stand-in for BGA TitleBar (cn.bingoogolapple.titlebar), written from the app's calls: a title bar
 * with a left button, a centred title and two right buttons, each reporting its click to the
 * Delegate. The texts come from the layout's attributes bgatitlebar_leftText, bgatitlebar_titleText,
 * bgatitlebar_rightSecondaryText and bgatitlebar_rightText (app namespace); a button without text is
 * hidden, except the left one, which reads "返回". Without a background in the layout the bar is blue.
 */
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BGATitleBar extends RelativeLayout implements View.OnClickListener {

    public interface Delegate {
        void onClickLeftCtv();

        void onClickTitleCtv();

        void onClickRightSecondaryCtv();

        void onClickRightCtv();
    }

    private final TextView leftCtv;
    private final TextView titleCtv;
    private final TextView rightSecondaryCtv;
    private final TextView rightCtv;
    private Delegate delegate;

    public BGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        if (getBackground() == null) {
            setBackgroundColor(0xff2c90e7);
        }
        String left = text(attrs, "bgatitlebar_leftText");
        leftCtv = button(left != null ? left : "返回");
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        addView(leftCtv, leftLp);

        titleCtv = button(text(attrs, "bgatitlebar_titleText"));
        titleCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleCtv, titleLp);

        LinearLayout right = new LinearLayout(context);
        rightSecondaryCtv = button(text(attrs, "bgatitlebar_rightSecondaryText"));
        rightCtv = button(text(attrs, "bgatitlebar_rightText"));
        right.addView(rightSecondaryCtv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right.addView(rightCtv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightLp);
    }

    /** The layout's value of the app attribute with that name (declared in res/values/stubs-views.xml). */
    private String text(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xffffffff);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setText(text);
        tv.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        tv.setOnClickListener(this);
        return tv;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) {
            return;
        }
        if (v == leftCtv) {
            delegate.onClickLeftCtv();
        } else if (v == titleCtv) {
            delegate.onClickTitleCtv();
        } else if (v == rightSecondaryCtv) {
            delegate.onClickRightSecondaryCtv();
        } else if (v == rightCtv) {
            delegate.onClickRightCtv();
        }
    }
}
