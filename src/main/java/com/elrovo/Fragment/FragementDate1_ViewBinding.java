/*
 * Binds FragementDate1's four RadioButton slots and its RadioGroup from an inflated view, sends
 * every slot tap to the fragment's onViewClicked, and undoes all of it in unbind. The constructor
 * looks up each view by id, casts it, stores it in the fragment's field and keeps the View so its
 * listener can be cleared later. unbind nulls the fragment's fields, then detaches the listeners.
 * The constructor must run first, and unbind may run only once.
 */
package com.elrovo.Fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovo.R;

/**
 * Created by ButterKnife.bind and returned as the fragment's Unbinder. Binds the four slot buttons
 * and the radio group, and routes each button's click to onViewClicked.
 */
public class FragementDate1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here is how a repeated unbind is detected.
   */
  private FragementDate1 target;

  /**
   * Kept only so unbind() can detach the click listeners.
   */
  private View slot1View;

  private View slot2View;

  private View slot3View;

  private View slot4View;

  /**
   * source must be the root the fragment's layout was inflated into. All five ids are looked up
   * under it, so a view from another layout fails at its first missing id.
   */
  @UiThread
  public FragementDate1_ViewBinding(final FragementDate1 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.slot1, "field 'slot1' and method 'onViewClicked'");
    // castView also checks the type, so an id that points at some other widget fails here rather
    // than at first use.
    target.slot1 = Utils.castView(view, R.id.slot1, "field 'slot1'", RadioButton.class);
    slot1View = view;
    // The debouncing listener drops rapid repeat taps, so one tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button itself, so onViewClicked can tell the four slots apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slot2, "field 'slot2' and method 'onViewClicked'");
    target.slot2 = Utils.castView(view, R.id.slot2, "field 'slot2'", RadioButton.class);
    slot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slot3, "field 'slot3' and method 'onViewClicked'");
    target.slot3 = Utils.castView(view, R.id.slot3, "field 'slot3'", RadioButton.class);
    slot3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slot4, "field 'slot4' and method 'onViewClicked'");
    target.slot4 = Utils.castView(view, R.id.slot4, "field 'slot4'", RadioButton.class);
    slot4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group gets no listener; each button handles its own click.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragementDate1 target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even a partly finished unbind makes a later call
    // throw.
    this.target = null;

    target.slot1 = null;
    target.slot2 = null;
    target.slot3 = null;
    target.slot4 = null;
    target.radioGroup = null;

    // Detaching the listeners stops a late tap from reaching onViewClicked after the slot fields
    // have been nulled.
    slot1View.setOnClickListener(null);
    // Dropping the stored Views means this binding no longer holds the layout's views.
    slot1View = null;
    slot2View.setOnClickListener(null);
    slot2View = null;
    slot3View.setOnClickListener(null);
    slot3View = null;
    slot4View.setOnClickListener(null);
    slot4View = null;
  }
}
