/*
 * Connects each view field of ProductDetailActivity to the widget with the matching id in its
 * layout, and later detaches them. bind looks up every id in the source through the ButterKnife
 * finder, casts the view to the field's declared type and stores it on the target. unbind sets the
 * same 32 fields back to null. bind has to run before any of these fields is read.
 * ProductDetailActivity.InitView does this through ButterKnife.bind(this).
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound type is T extends ProductDetailActivity, so the same binder can fill the fields of any
 * subclass of the activity.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout that lacks any of these ids makes bind fail,
   * rather than leaving a field null. The quoted string in each call only names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view by id, and castView converts
    // it to the field's type. A view of the wrong widget class fails at the cast, and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.viewpager_product, "field 'viewpagerProduct'");
    target.viewpagerProduct = finder.castView(view, R.id.viewpager_product, "field 'viewpagerProduct'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cbLike'");
    target.cbLike = finder.castView(view, R.id.cb_like, "field 'cbLike'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.cb_share, "field 'cbShare'");
    target.cbShare = finder.castView(view, R.id.cb_share, "field 'cbShare'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox2, "field 'layoutRightCheckbox2'");
    target.layoutRightCheckbox2 = finder.castView(view, R.id.layout_right_checkbox2, "field 'layoutRightCheckbox2'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_share_to_friend, "field 'tvShareToFriend'");
    target.tvShareToFriend = finder.castView(view, R.id.tv_share_to_friend, "field 'tvShareToFriend'");
    view = finder.findRequiredView(source, R.id.tv_product_sale_num, "field 'tvProductSaleNum'");
    target.tvProductSaleNum = finder.castView(view, R.id.tv_product_sale_num, "field 'tvProductSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_tag, "field 'tvPriceTag'");
    target.tvPriceTag = finder.castView(view, R.id.tv_price_tag, "field 'tvPriceTag'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub'");
    target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_product_content, "field 'tvProductContent'");
    target.tvProductContent = finder.castView(view, R.id.tv_product_content, "field 'tvProductContent'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tv_cart_bar_clear, "field 'tvCartBarClear'");
    target.tvCartBarClear = finder.castView(view, R.id.tv_cart_bar_clear, "field 'tvCartBarClear'");
    view = finder.findRequiredView(source, R.id.listview_bar, "field 'listviewBar'");
    target.listviewBar = finder.castView(view, R.id.listview_bar, "field 'listviewBar'");
    view = finder.findRequiredView(source, R.id.layout_shop_cart_content, "field 'layoutShopCartContent'");
    target.layoutShopCartContent = finder.castView(view, R.id.layout_shop_cart_content, "field 'layoutShopCartContent'");
    view = finder.findRequiredView(source, R.id.b_to_cart, "field 'bToCart'");
    target.bToCart = finder.castView(view, R.id.b_to_cart, "field 'bToCart'");
    view = finder.findRequiredView(source, R.id.rl_to_cart, "field 'rlToCart'");
    target.rlToCart = finder.castView(view, R.id.rl_to_cart, "field 'rlToCart'");
    view = finder.findRequiredView(source, R.id.t_bar_message_bubble, "field 'tBarMessageBubble'");
    target.tBarMessageBubble = finder.castView(view, R.id.t_bar_message_bubble, "field 'tBarMessageBubble'");
    view = finder.findRequiredView(source, R.id.tv_bar_money, "field 'tvBarMoney'");
    target.tvBarMoney = finder.castView(view, R.id.tv_bar_money, "field 'tvBarMoney'");
    view = finder.findRequiredView(source, R.id.tv_bar_tips_shipping, "field 'tvBarTipsShipping'");
    target.tvBarTipsShipping = finder.castView(view, R.id.tv_bar_tips_shipping, "field 'tvBarTipsShipping'");
    view = finder.findRequiredView(source, R.id.t_bar_buy, "field 'tBarBuy'");
    target.tBarBuy = finder.castView(view, R.id.t_bar_buy, "field 'tBarBuy'");
    view = finder.findRequiredView(source, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    target.layoutBuyBar = finder.castView(view, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    // The id keeps the camel-case name used in the layout, so it reads differently from the
    // snake-case ids around it.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // Here the id and the field name differ. The description names the field llcontent, which is
    // the name a failure message reports.
    view = finder.findRequiredView(source, R.id.ll_content_with_pic, "field 'llcontent'");
    target.llcontent = finder.castView(view, R.id.ll_content_with_pic, "field 'llcontent'");
  }

  /**
   * Clears exactly the fields that bind sets, so that the activity stops holding its views. A
   * field added to bind must also be nulled here, or it keeps its old view.
   */
  @Override public void unbind(T target) {
    target.viewpagerProduct = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.cbLike = null;
    target.layoutRightCheckbox = null;
    target.cbShare = null;
    target.layoutRightCheckbox2 = null;
    target.layoutRootView = null;
    target.tvProductName = null;
    target.tvShareToFriend = null;
    target.tvProductSaleNum = null;
    target.tvVipPrice = null;
    target.tvPriceTag = null;
    target.tvPrice = null;
    target.ivSub = null;
    target.tvCount = null;
    target.ivAdd = null;
    target.tvProductContent = null;
    target.layoutContent = null;
    target.tvCartBarClear = null;
    target.listviewBar = null;
    target.layoutShopCartContent = null;
    target.bToCart = null;
    target.rlToCart = null;
    target.tBarMessageBubble = null;
    target.tvBarMoney = null;
    target.tvBarTipsShipping = null;
    target.tBarBuy = null;
    target.layoutBuyBar = null;
    target.convenientBanner = null;
    target.llcontent = null;
  }
}
