/*
 * Connects ProductDescription to its layout: each annotated field receives the view with the
 * matching id, and six of those views also forward clicks to the activity's single onViewClicked
 * handler. The constructor performs all binding at once. unbind later clears the fields and
 * detaches the listeners so the views stop referring to the activity. The two must run in that
 * order, and unbind only once.
 */
package com.elrovo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovo.R;

public class ProductDescription_ViewBinding implements Unbinder {
  private ProductDescription target;

  /**
   * Held only so unbind can remove the listeners installed below; display-only views need no such
   * reference.
   */
  private View backButtonClickable;
  private View weightClickable;
  private View minusClickable;
  private View plusClickable;
  private View addcartClickable;
  private View addClickable;

  /**
   * Binds against the window's decor view, so the content view must already be set, as onCreate
   * does before calling ButterKnife.bind.
   */
  public ProductDescription_ViewBinding(ProductDescription target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is absent
   * from the layout, and castView fails when the view has another type. A layout change therefore
   * surfaces at bind time rather than later as a null field.
   */
  public ProductDescription_ViewBinding(final ProductDescription target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    backButtonClickable = view;
    // The debouncing listener ignores a click that arrives before the main thread has processed
    // the previous one, so near-simultaneous taps on the clickable views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    // weight is a plain TextView yet clickable; its click reaches onViewClicked, which opens the
    // price-option dialog.
    view = Utils.findRequiredView(source, R.id.weight, "field 'weight' and method 'onViewClicked'");
    target.weight = Utils.castView(view, R.id.weight, "field 'weight'", TextView.class);
    weightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.symbolrupees = Utils.findRequiredViewAsType(source, R.id.symbolrupees, "field 'symbolrupees'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onViewClicked'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageButton.class);
    minusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemcount = Utils.findRequiredViewAsType(source, R.id.itemcount, "field 'itemcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onViewClicked'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    plusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addcartlayout = Utils.findRequiredViewAsType(source, R.id.addcartlayout, "field 'addcartlayout'", LinearLayout.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addcart, "field 'addcart' and method 'onViewClicked'");
    target.addcart = Utils.castView(view, R.id.addcart, "field 'addcart'", Button.class);
    addcartClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.firstRecyclerView = Utils.findRequiredViewAsType(source, R.id.first_recycler_view, "field 'firstRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    addClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regprice = Utils.findRequiredViewAsType(source, R.id.regprice, "field 'regprice'", TextView.class);
    target.discountt = Utils.findRequiredViewAsType(source, R.id.discountt, "field 'discountt'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw. After this, any activity code that touches a
   * bound view gets null. Detaching the listeners drops the anonymous classes that captured the
   * activity, so the views no longer keep it reachable.
   */
  @Override
  public void unbind() {
    ProductDescription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.imageView = null;
    target.productName = null;
    target.weight = null;
    target.symbolrupees = null;
    target.productPrice = null;
    target.minus = null;
    target.itemcount = null;
    target.plus = null;
    target.addcartlayout = null;
    target.productDescription = null;
    target.addcart = null;
    target.tv1 = null;
    target.firstRecyclerView = null;
    target.add = null;
    target.regprice = null;
    target.discountt = null;

    backButtonClickable.setOnClickListener(null);
    backButtonClickable = null;
    weightClickable.setOnClickListener(null);
    weightClickable = null;
    minusClickable.setOnClickListener(null);
    minusClickable = null;
    plusClickable.setOnClickListener(null);
    plusClickable = null;
    addcartClickable.setOnClickListener(null);
    addcartClickable = null;
    addClickable.setOnClickListener(null);
    addClickable = null;
  }
}
