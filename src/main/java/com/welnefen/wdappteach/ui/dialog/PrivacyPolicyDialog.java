/*
 * Shows a themed modal asking the user to accept the service terms and privacy statement. The two
 * bracketed titles inside the message can be tapped to open each document in WebviewActivity.
 * onCreate inflates the layout, binds views through ButterKnife and builds the spanned text. The
 * agree and disagree buttons go through onViewClicked to onAnswer, which passes the choice to the
 * listener set by setOnConfirmClickListener and then closes the dialog. The constructor's context
 * is kept so the spans can read colors and start activities.
 */
package com.welnefen.wdappteach.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.constant.NetConstant;

/**
 * APP用户隐私政策dialog
 *
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Built from the constructor's context and used once in initView to inflate the dialog layout.
     */
    private LayoutInflater inflater;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private OnClickListener mOnClickListener;
    /**
     * Kept for the clickable spans, which need it to resolve the link color and to start the web
     * page activity.
     */
    private Context context;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.custom_dialog);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View v = inflater.inflate(R.layout.dialog_privacy_policy, null);
        setContentView(v);
        // Binding has to come after setContentView so that tvContent is assigned before the text
        // is set below.
        ButterKnife.bind(this, v);

        // 设置内容和部分文本点击事件
        SpannableStringBuilder con = new SpannableStringBuilder("感谢您信任并使用启明课堂！\n\n" +
                "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《服务条款》和《隐私声明》的全部内容。点按“同意”，即表示您接受全部条款。\n\n" +
                "若选择不同意，将无法使用我们的产品和服务，并会退出应用。");
        // The offsets are fixed character positions. The greeting plus two newlines is 15
        // characters, and the sentences that follow bring the count to 64. So 64 to 70 covers the
        // six characters of the bracketed service title, and 71 to 77 covers the bracketed privacy
        // title after the one-character 和. Any edit to the text before them shifts these
        // positions.
        con.setSpan(new ServiceTermsSpan(), 64, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//服务条款
        con.setSpan(new PrivacyPolicySpan(), 71, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//隐私声明
        tvContent.setText(con);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_not_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_agree:
                onAnswer(false);
                break;
            case R.id.tv_agree:
                onAnswer(true);
                break;
        }
    }

    /**
     * The dialog is dismissed only when a listener is set; with none, both buttons leave it open
     * and do nothing.
     */
    private void onAnswer(boolean agreed) {
        if (mOnClickListener != null) {
            mOnClickListener.confirm(agreed);
            dismiss();
        }
    }

    //服务条款
    private class ServiceTermsSpan extends ClickableSpan{
        /**
         * Replaces the default link look so the title is drawn in title_blue with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.title_blue));
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View widget) {
            String urlPath = NetConstant.SERVICE_PROTOCOL();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, WebviewActivity.class);
            // The page address goes into the stydu_h5_url extra after being passed through
            // NetConstant.formatUrl.
            bundle.putString("stydu_h5_url",NetConstant.formatUrl(urlPath));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //隐私声明
    private class PrivacyPolicySpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.title_blue));
            ds.setUnderlineText(false);//去掉下划线
        }

        /**
         * Opens the privacy policy page the same way ServiceTermsSpan opens the service terms.
         */
        @Override
        public void onClick(View widget) {
            String urlPath = NetConstant.PRIVACY_POLICY();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, WebviewActivity.class);
            bundle.putString("stydu_h5_url",NetConstant.formatUrl(urlPath));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    /**
     * Must be set before the user answers, since onAnswer ignores taps while the listener is null.
     */
    public void setOnConfirmClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        /**
         * 对话确认点击事件
         * @param isAgree   是否同意了隐私政策
         */
        void confirm(boolean isAgree);
    }
}
