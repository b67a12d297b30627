/*
 * Wires Checkout's views and click handlers when ButterKnife.bind(this) runs in the activity. The
 * constructor looks up each id under a root view, casts the view to its field's type and stores it
 * in the activity's fields; a missing id or a wrong type makes the lookup throw and name the
 * field. Clickable views are also kept in private fields so that unbind can remove their listeners
 * after the activity's fields are cleared. Binding must happen before any handler can run, and
 * unbind may be called only once.
 */
package com.elrovo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovo.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class Checkout_ViewBinding implements Unbinder {
  private Checkout target;

  /**
   * Each view field keeps a clickable view whose listener calls into the target, so unbind can
   * detach it.
   */
  private View viewEditAddress;

  private View viewBtnDeliverhere;

  private View viewBtnProceedtopay;

  private View viewPaynow;

  private View viewIvBack;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  private View viewLlMainaddress;

  private View viewLlMaindatetime;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole layout can be
   * found.
   */
  public Checkout_ViewBinding(Checkout target) {
    this(target, target.getWindow().getDecorView());
  }

  public Checkout_ViewBinding(final Checkout target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, saved, then
    // given a listener.
    View view;
    // Required lookups throw if the id is absent from the layout or the view is of another type,
    // with the quoted field description in the message.
    target.cbNumberVerified = Utils.findRequiredViewAsType(source, R.id.cb_number_verified, "field 'cbNumberVerified'", CheckBox.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.cbDeliver = Utils.findRequiredViewAsType(source, R.id.cb_deliver, "field 'cbDeliver'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'editAddress' and method 'onViewClicked'");
    target.editAddress = Utils.castView(view, R.id.edit_address, "field 'editAddress'", ImageView.class);
    viewEditAddress = view;
    // DebouncingOnClickListener drops a click that arrives while another click from any such
    // listener is still pending, so a fast double tap does not run two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that Checkout's switch on its id picks the case.
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_deliverhere, "field 'btnDeliverhere' and method 'onViewClicked'");
    target.btnDeliverhere = Utils.castView(view, R.id.btn_deliverhere, "field 'btnDeliverhere'", Button.class);
    viewBtnDeliverhere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.fragementPager = Utils.findRequiredViewAsType(source, R.id.fragement_pager, "field 'fragementPager'", ViewPager.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_proceedtopay, "field 'btnProceedtopay' and method 'onViewClicked'");
    target.btnProceedtopay = Utils.castView(view, R.id.btn_proceedtopay, "field 'btnProceedtopay'", Button.class);
    viewBtnProceedtopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDatetime = Utils.findRequiredViewAsType(source, R.id.ll_datetime, "field 'llDatetime'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.tvDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charges, "field 'tvDeliveryCharges'", TextView.class);
    target.deliveryCharges = Utils.findRequiredViewAsType(source, R.id.delivery_charges, "field 'deliveryCharges'", TextView.class);
    target.amountPayble = Utils.findRequiredViewAsType(source, R.id.amount_payble, "field 'amountPayble'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paynow, "field 'paynow' and method 'onViewClicked'");
    target.paynow = Utils.castView(view, R.id.paynow, "field 'paynow'", Button.class);
    viewPaynow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Tab clicks call their own no-argument handlers instead of the shared switch.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onTab1Clicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", LinearLayout.class);
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onTab2Clicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", LinearLayout.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onTab3Clicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", LinearLayout.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
    target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", LinearLayout.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument onViewClicked overload, which selects the fourth page, not the
        // handler that switches on the view id.
        target.onViewClicked();
      }
    });
    target.cbAddress = Utils.findRequiredViewAsType(source, R.id.cb_address, "field 'cbAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_mainaddress, "field 'llMainaddress' and method 'onViewClicked'");
    target.llMainaddress = Utils.castView(view, R.id.ll_mainaddress, "field 'llMainaddress'", LinearLayout.class);
    viewLlMainaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maindatetime, "field 'llMaindatetime' and method 'onViewClicked'");
    target.llMaindatetime = Utils.castView(view, R.id.ll_maindatetime, "field 'llMaindatetime'", LinearLayout.class);
    viewLlMaindatetime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener, since this id is not in Checkout's click list.
    target.llMainpayment = Utils.findRequiredViewAsType(source, R.id.ll_mainpayment, "field 'llMainpayment'", LinearLayout.class);
  }

  /**
   * Clears the activity's view fields and detaches every listener this binding set, so these views
   * no longer reach the activity through them.
   */
  @Override
  public void unbind() {
    Checkout target = this.target;
    // A second unbind fails at once instead of working on view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbNumberVerified = null;
    target.number = null;
    target.llNumber = null;
    target.cbDeliver = null;
    target.editAddress = null;
    target.tvAddress = null;
    target.btnDeliverhere = null;
    target.llAddress = null;
    target.fragementPager = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day = null;
    target.btnProceedtopay = null;
    target.llDatetime = null;
    target.llPayment = null;
    target.tvTotalPrice = null;
    target.totalPrice = null;
    target.tvDeliveryCharges = null;
    target.deliveryCharges = null;
    target.amountPayble = null;
    target.paynow = null;
    target.ivBack = null;
    target.toolbar = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.cbAddress = null;
    target.llMainaddress = null;
    target.llMaindatetime = null;
    target.llMainpayment = null;

    // Listeners are removed through the saved views because the matching target fields were set to
    // null above.
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewBtnDeliverhere.setOnClickListener(null);
    viewBtnDeliverhere = null;
    viewBtnProceedtopay.setOnClickListener(null);
    viewBtnProceedtopay = null;
    viewPaynow.setOnClickListener(null);
    viewPaynow = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
    viewLlMainaddress.setOnClickListener(null);
    viewLlMainaddress = null;
    viewLlMaindatetime.setOnClickListener(null);
    viewLlMaindatetime = null;
  }
}
