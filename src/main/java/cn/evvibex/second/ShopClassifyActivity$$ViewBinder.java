/*
 * Connects each view field of ShopClassifyActivity to its view in the inflated layout, and later
 * releases those fields. bind looks up each id in the source through the finder, then casts the
 * result to the field's declared type. The quoted field name is used in the error raised when a
 * view is missing or has the wrong type. unbind sets the same 26 fields back to null, so the
 * activity no longer holds the views. The fields are null before bind runs and again after unbind,
 * so no listener should read them outside that window.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * T is bounded by ShopClassifyActivity so the binder can assign that activity's package-private
 * fields directly, with no reflection.
 */
public class ShopClassifyActivity$$ViewBinder<T extends cn.evvibex.second.ShopClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each lookup is independent of the others, so
   * changing their order does not change the result; only the ids and field names must match the
   * layout and the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // rather than returning null, so a layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView infers the target type from the field being assigned. If the view found under this
    // id is a different widget class, the binding fails here and names the field.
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
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rb_title_c, "field 'rbTitleC'");
    target.rbTitleC = finder.castView(view, R.id.rb_title_c, "field 'rbTitleC'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listviewLeft'");
    target.listviewLeft = finder.castView(view, R.id.listview_left, "field 'listviewLeft'");
    view = finder.findRequiredView(source, R.id.listview_right, "field 'listviewRight'");
    target.listviewRight = finder.castView(view, R.id.listview_right, "field 'listviewRight'");
    view = finder.findRequiredView(source, R.id.listview_bar, "field 'listviewBar'");
    target.listviewBar = finder.castView(view, R.id.listview_bar, "field 'listviewBar'");
    view = finder.findRequiredView(source, R.id.b_to_cart, "field 'bToCart'");
    target.bToCart = finder.castView(view, R.id.b_to_cart, "field 'bToCart'");
    view = finder.findRequiredView(source, R.id.rl_to_cart, "field 'rlToCart'");
    target.rlToCart = finder.castView(view, R.id.rl_to_cart, "field 'rlToCart'");
    view = finder.findRequiredView(source, R.id.t_bar_message_bubble, "field 'tBarMessageBubble'");
    target.tBarMessageBubble = finder.castView(view, R.id.t_bar_message_bubble, "field 'tBarMessageBubble'");
    view = finder.findRequiredView(source, R.id.tv_bar_money, "field 'tvBarMoney'");
    target.tvBarMoney = finder.castView(view, R.id.tv_bar_money, "field 'tvBarMoney'");
    view = finder.findRequiredView(source, R.id.t_bar_buy, "field 'tBarBuy'");
    target.tBarBuy = finder.castView(view, R.id.t_bar_buy, "field 'tBarBuy'");
    view = finder.findRequiredView(source, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    target.layoutBuyBar = finder.castView(view, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    view = finder.findRequiredView(source, R.id.layout_shop_cart_content, "field 'layoutShopCartContent'");
    target.layoutShopCartContent = finder.castView(view, R.id.layout_shop_cart_content, "field 'layoutShopCartContent'");
    view = finder.findRequiredView(source, R.id.tv_cart_bar_clear, "field 'tvCartBarClear'");
    target.tvCartBarClear = finder.castView(view, R.id.tv_cart_bar_clear, "field 'tvCartBarClear'");
    view = finder.findRequiredView(source, R.id.tv_bar_tips_shipping, "field 'tvBarTipsShipping'");
    target.tvBarTipsShipping = finder.castView(view, R.id.tv_bar_tips_shipping, "field 'tvBarTipsShipping'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. After this call, any listener that
   * still reads one of these fields will see null.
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
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rbTitleC = null;
    target.rgTitle = null;
    target.listviewLeft = null;
    target.listviewRight = null;
    target.listviewBar = null;
    target.bToCart = null;
    target.rlToCart = null;
    target.tBarMessageBubble = null;
    target.tvBarMoney = null;
    target.tBarBuy = null;
    target.layoutBuyBar = null;
    target.layoutShopCartContent = null;
    target.tvCartBarClear = null;
    target.tvBarTipsShipping = null;
  }
}
