/*
 * Connects OrderGenratorPayShippingActivity's fifteen view fields to its layout and releases them
 * again. bind finds each view by resource id under source and casts it to its field's type. It
 * covers the title bar, a right-side checkbox and its layout, the payment and delivery radio
 * buttons, the delivery radio group and the submit button. unbind sets the same fields to null.
 * bind has to run before the activity reads any of these views.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class OrderGenratorPayShippingActivity$$ViewBinder<T extends OrderGenratorPayShippingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the layout makes findRequiredView fail with
   * the quoted field description, and binding stops at that view. castView then gives the view its
   * field's type. For example, rb_pay_online becomes the RadioButton stored in rbPayOnline.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.rb_pay_online, "field 'rbPayOnline'");
    target.rbPayOnline = finder.castView(view, R.id.rb_pay_online, "field 'rbPayOnline'");
    view = finder.findRequiredView(source, R.id.rb_send_way_a, "field 'rbSendWayA'");
    target.rbSendWayA = finder.castView(view, R.id.rb_send_way_a, "field 'rbSendWayA'");
    view = finder.findRequiredView(source, R.id.rb_send_way_b, "field 'rbSendWayB'");
    target.rbSendWayB = finder.castView(view, R.id.rb_send_way_b, "field 'rbSendWayB'");
    view = finder.findRequiredView(source, R.id.rg_send_way, "field 'rgSendWay'");
    target.rgSendWay = finder.castView(view, R.id.rg_send_way, "field 'rgSendWay'");
    // btnSubmit is bound last. The activity attaches its click handler to it, so this lookup must
    // succeed before that listener is set.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Drops every view reference held by the target once its layout is gone. Any field added to bind
   * must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.rbPayOnline = null;
    target.rbSendWayA = null;
    target.rbSendWayB = null;
    target.rgSendWay = null;
    target.btnSubmit = null;
  }
}
