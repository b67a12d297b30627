/*
 * Connects ProfileActivity's view fields to the views in a layout, and routes clicks on four of
 * them to the activity's onViewClicked. The constructor looks up every id at once. It fails
 * immediately when a required view is missing or has the wrong type, and the error names the
 * field. unbind reverses all of this: it clears the fields, detaches the listeners and drops its
 * own references. It may run only once.
 */
package com.elrovo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovo.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what marks the bindings as released.
   */
  private ProfileActivity target;

  private View ivBackClickable;
  private View etStateClickable;
  private View saveChangesBtnClickable;
  private View changeAddressClickable;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the activity's whole window, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is kept as a plain View for the listener and cast
    // separately for the typed field.
    View view;
    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.ivUserprofile = Utils.findRequiredViewAsType(source, R.id.iv_userprofile, "field 'ivUserprofile'", ImageView.class);
    target.etFname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'etFname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etMobilenumber is bound as a TextView rather than an EditText, so the activity's field has
    // to be typed to accept that.
    target.etMobilenumber = Utils.findRequiredViewAsType(source, R.id.et_mobilenumber, "field 'etMobilenumber'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_state, "field 'etState' and method 'onViewClicked'");
    target.etState = Utils.castView(view, R.id.et_state, "field 'etState'", EditText.class);
    etStateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'etPincode'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.save_changes_btn, "field 'saveChangesBtn' and method 'onViewClicked'");
    target.saveChangesBtn = Utils.castView(view, R.id.save_changes_btn, "field 'saveChangesBtn'", Button.class);
    saveChangesBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_address, "field 'changeAddress' and method 'onViewClicked'");
    target.changeAddress = Utils.castView(view, R.id.change_address, "field 'changeAddress'", Button.class);
    changeAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call throws instead of doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconText = null;
    target.ivUserprofile = null;
    target.etFname = null;
    target.ivBack = null;
    target.etMobilenumber = null;
    target.etEmail = null;
    target.etState = null;
    target.etCity = null;
    target.etPincode = null;
    target.toolbar = null;
    target.saveChangesBtn = null;
    target.changeAddress = null;

    // The listeners are removed through the stored view references, not through target's fields,
    // because those were just set to null.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    etStateClickable.setOnClickListener(null);
    etStateClickable = null;
    saveChangesBtnClickable.setOnClickListener(null);
    saveChangesBtnClickable = null;
    changeAddressClickable.setOnClickListener(null);
    changeAddressClickable = null;
  }
}
