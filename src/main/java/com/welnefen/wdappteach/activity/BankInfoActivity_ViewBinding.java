/*
 * Connects BankInfoActivity's view fields to its layout and routes submit button clicks to
 * onViewClicked, then undoes both on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument one looks up each id under source and fails with the quoted field
 * name if a view is missing or of the wrong type. unbind may run once; a second call throws.
 */
package com.welnefen.wdappteach.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.wdappteach.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View sumbitView;

  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    target.bankNumEdit = Utils.findRequiredViewAsType(source, R.id.bank_num_edit, "field 'bankNumEdit'", EditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.userIdEdit = Utils.findRequiredViewAsType(source, R.id.user_id_edit, "field 'userIdEdit'", EditText.class);
    // One lookup serves both the sumbitBtn field and the click handler.
    View view = Utils.findRequiredView(source, R.id.bank_info_sumbit_btn, "field 'sumbitBtn' and method 'onViewClicked'");
    target.sumbitBtn = Utils.castView(view, R.id.bank_info_sumbit_btn, "field 'sumbitBtn'", Button.class);
    sumbitView = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked, which
    // limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNumEdit = null;
    target.bankNameEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.userIdEdit = null;
    target.sumbitBtn = null;

    sumbitView.setOnClickListener(null);
    sumbitView = null;
  }
}
