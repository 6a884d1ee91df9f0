/*
 * Connects the views of the order-confirmation layout to the matching fields of the activity, and
 * clears those fields again. ButterKnife finds this class by its name when the activity calls
 * ButterKnife.bind, and calls bind with a Finder and the source object to search. Each lookup
 * requires the view, and the quoted string is used only in the error ButterKnife raises when the
 * id is missing or the view has the wrong type. The ids, field names and types here must stay in
 * step with the @Bind annotations in the activity.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is the activity or a subclass of it, so castView can infer each field's type and the code
 * needs no explicit casts. The fields are package-private, which lets this class in the same
 * package write them directly.
 */
public class OrderGenratorActivity$$ViewBinder<T extends OrderGenratorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast and
    // stored.
    View view;
    // findRequiredView throws an IllegalStateException when no view carries this id, so a layout
    // without it fails at bind time and not later with a null field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView casts to the type of the field being assigned, here ImageView, and a different
    // widget at this id makes binding fail.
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
    // The field is a CheckBox, so the view at cb_right must be a CheckBox or a subclass of it.
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tvReceiverName'");
    target.tvReceiverName = finder.castView(view, R.id.tv_receiver_name, "field 'tvReceiverName'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'");
    target.tvReceiverPhone = finder.castView(view, R.id.tv_receiver_phone, "field 'tvReceiverPhone'");
    view = finder.findRequiredView(source, R.id.tv_receiver_addr, "field 'tvReceiverAddr'");
    target.tvReceiverAddr = finder.castView(view, R.id.tv_receiver_addr, "field 'tvReceiverAddr'");
    view = finder.findRequiredView(source, R.id.layout_pay_way, "field 'layoutPayWay'");
    target.layoutPayWay = finder.castView(view, R.id.layout_pay_way, "field 'layoutPayWay'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.layout_product_list, "field 'layoutProductList'");
    target.layoutProductList = finder.castView(view, R.id.layout_product_list, "field 'layoutProductList'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_send_way, "field 'tvSendWay'");
    target.tvSendWay = finder.castView(view, R.id.tv_send_way, "field 'tvSendWay'");
    view = finder.findRequiredView(source, R.id.layout_send_way, "field 'layoutSendWay'");
    target.layoutSendWay = finder.castView(view, R.id.layout_send_way, "field 'layoutSendWay'");
    view = finder.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    target.tvInvoiceInfo = finder.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    target.layoutInvoiceInfo = finder.castView(view, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    // This is the order's note box, an EditText, whose text the activity reads when it submits the
    // order.
    view = finder.findRequiredView(source, R.id.t_order_comment, "field 'tOrderComment'");
    target.tOrderComment = finder.castView(view, R.id.t_order_comment, "field 'tOrderComment'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'");
    target.layoutScore = finder.castView(view, R.id.layout_score, "field 'layoutScore'");
    view = finder.findRequiredView(source, R.id.iv_assistant_logo, "field 'ivAssistantLogo'");
    target.ivAssistantLogo = finder.castView(view, R.id.iv_assistant_logo, "field 'ivAssistantLogo'");
    view = finder.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant'");
    target.ivAssistant = finder.castView(view, R.id.iv_assistant, "field 'ivAssistant'");
    view = finder.findRequiredView(source, R.id.layout_assistant, "field 'layoutAssistant'");
    target.layoutAssistant = finder.castView(view, R.id.layout_assistant, "field 'layoutAssistant'");
    view = finder.findRequiredView(source, R.id.tv_product_money, "field 'tvProductMoney'");
    target.tvProductMoney = finder.castView(view, R.id.tv_product_money, "field 'tvProductMoney'");
    view = finder.findRequiredView(source, R.id.tv_freight_money, "field 'tvFreightMoney'");
    target.tvFreightMoney = finder.castView(view, R.id.tv_freight_money, "field 'tvFreightMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.layout_product_price, "field 'layoutProductPrice'");
    target.layoutProductPrice = finder.castView(view, R.id.layout_product_price, "field 'layoutProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_bar_price, "field 'tvBuyBarPrice'");
    target.tvBuyBarPrice = finder.castView(view, R.id.tv_buy_bar_price, "field 'tvBuyBarPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_bar_buy, "field 'tvBuyBarBuy'");
    target.tvBuyBarBuy = finder.castView(view, R.id.tv_buy_bar_buy, "field 'tvBuyBarBuy'");
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tvUserIntegral'");
    target.tvUserIntegral = finder.castView(view, R.id.tv_user_integral, "field 'tvUserIntegral'");
    view = finder.findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'");
    target.tvNeedIntegral = finder.castView(view, R.id.tv_need_integral, "field 'tvNeedIntegral'");
    view = finder.findRequiredView(source, R.id.layout_product_list_top, "field 'layoutProductListTop'");
    // This is the last lookup. Once it returns, every field listed in unbind holds a view.
    target.layoutProductListTop = finder.castView(view, R.id.layout_product_list_top, "field 'layoutProductListTop'");
  }

  /**
   * Sets each bound field back to null, so the activity no longer holds its views after unbinding,
   * and code that reads a field afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    // Nulling follows the same order as bind. A field added to bind also needs a line here, or it
    // keeps its view reference.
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
    target.tvTips = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddr = null;
    target.layoutPayWay = null;
    target.tvShopName = null;
    target.layoutProductList = null;
    target.tvCount = null;
    target.tvSendWay = null;
    target.layoutSendWay = null;
    target.tvInvoiceInfo = null;
    target.layoutInvoiceInfo = null;
    target.tOrderComment = null;
    target.layoutScore = null;
    target.ivAssistantLogo = null;
    target.ivAssistant = null;
    target.layoutAssistant = null;
    target.tvProductMoney = null;
    target.tvFreightMoney = null;
    target.tvTotalMoney = null;
    target.layoutProductPrice = null;
    target.tvBuyBarPrice = null;
    target.tvBuyBarBuy = null;
    target.tvUserIntegral = null;
    target.tvNeedIntegral = null;
    target.layoutProductListTop = null;
  }
}
