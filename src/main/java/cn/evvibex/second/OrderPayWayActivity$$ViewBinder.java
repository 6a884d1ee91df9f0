/*
 * Connects the views of OrderPayWayActivity's layout to its fields and later disconnects them.
 * bind looks up each id under source through finder, which requires the view to exist, and casts
 * it to the field's type. The quoted field name is passed along so a missing or mistyped view can
 * be reported by field. unbind sets the same eighteen fields back to null. Every field bound here
 * has a matching @Bind declaration in the activity.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class OrderPayWayActivity$$ViewBinder<T extends OrderPayWayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the lookups run against. The activity passes itself through
   * ButterKnife.bind(this), so ids resolve within its content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to cast and assign it.
    View view;
    // The title bar views come first, then the total, payment checkboxes, submit button and
    // payment rows.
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
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    // The three payment checkboxes are bound separately; the activity's row listeners keep at most
    // one of them checked.
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'cbYinlian'");
    target.cbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'cbYinlian'");
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The payment rows are the click targets that switch which checkbox is checked.
    view = finder.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao'");
    target.layoutZhifubao = finder.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'");
    view = finder.findRequiredView(source, R.id.layout_yinlian, "field 'layoutYinlian'");
    target.layoutYinlian = finder.castView(view, R.id.layout_yinlian, "field 'layoutYinlian'");
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat'");
    target.layoutWechat = finder.castView(view, R.id.layout_wechat, "field 'layoutWechat'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding its views. Any activity code that
   * touches these fields after this call would get null.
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
    target.tvTotalMoney = null;
    target.cbZhifubao = null;
    target.cbYinlian = null;
    target.cbWechat = null;
    target.tvSubmit = null;
    target.layoutZhifubao = null;
    target.layoutYinlian = null;
    target.layoutWechat = null;
  }
}
