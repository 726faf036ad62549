/*
 * Binds the upload activity's title, reason box, sign-in image, grid and delete icon from a root
 * view, and sends clicks on the sign-in image, the delete icon and the commit button to
 * onViewClicked. unbind detaches all of these so the activity is no longer referenced.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class SignAgainForUploadImgActivity_ViewBinding implements Unbinder {
  private SignAgainForUploadImgActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090270;
  private View view7f090252;
  private View view7f0900ea;

  public SignAgainForUploadImgActivity_ViewBinding(SignAgainForUploadImgActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignAgainForUploadImgActivity_ViewBinding(final SignAgainForUploadImgActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and the field name given here
    // appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_in_picture, "field 'ivSignInPicture' and method 'onViewClicked'");
    target.ivSignInPicture = Utils.castView(view, R.id.iv_sign_in_picture, "field 'ivSignInPicture'", ImageView.class);
    view7f090270 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvSignOutPic = Utils.findRequiredViewAsType(source, R.id.rcv_sign_out_pic, "field 'rcvSignOutPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteSingle' and method 'onViewClicked'");
    target.ivDeleteSingle = Utils.castView(view, R.id.iv_delete_icon, "field 'ivDeleteSingle'", ImageView.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_upload_img, "method 'onViewClicked'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignAgainForUploadImgActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etReason = null;
    target.ivSignInPicture = null;
    target.rcvSignOutPic = null;
    target.ivDeleteSingle = null;

    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
  }
}
