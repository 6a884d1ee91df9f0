/*
 * Binds each view field of MineFragment to its view in the inflated layout, and clears those
 * fields again. bind looks up every id through the Finder, requires that the view exist, casts it
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. MineFragment calls ButterKnife.bind in InitView and ButterKnife.unbind in onDestroyView,
 * so the fields are only usable between those two calls.
 */
package cn.evvibex.second.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

/**
 * The type bound lets one binder serve MineFragment and any subclass. The fields are assigned
 * directly, so they must stay non-private in MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView throws if an id is
   * absent, and the quoted field description goes into the message. A layout that lacks any of
   * these ids therefore fails here, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below follows the same pattern: look the view up, then castView it to the field's
    // type. For example, layout_setting must be a RelativeLayout, so a different view class under
    // that id fails at this step.
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.layoutSetting = finder.castView(view, R.id.layout_setting, "field 'layoutSetting'");
    view = finder.findRequiredView(source, R.id.layout_my_arti, "field 'layoutMyArti'");
    target.layoutMyArti = finder.castView(view, R.id.layout_my_arti, "field 'layoutMyArti'");
    view = finder.findRequiredView(source, R.id.item_message, "field 'itemMessage'");
    target.itemMessage = finder.castView(view, R.id.item_message, "field 'itemMessage'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_pre_card, "field 'tvPreCard'");
    target.tvPreCard = finder.castView(view, R.id.tv_pre_card, "field 'tvPreCard'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder'");
    target.layoutOrder = finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_member_shop, "field 'layoutMemberShop'");
    target.layoutMemberShop = finder.castView(view, R.id.layout_member_shop, "field 'layoutMemberShop'");
    view = finder.findRequiredView(source, R.id.layout_helper, "field 'layoutHelper'");
    target.layoutHelper = finder.castView(view, R.id.layout_helper, "field 'layoutHelper'");
    view = finder.findRequiredView(source, R.id.layout_open_shop, "field 'layoutOpenShop'");
    target.layoutOpenShop = finder.castView(view, R.id.layout_open_shop, "field 'layoutOpenShop'");
    view = finder.findRequiredView(source, R.id.layout_vip, "field 'layoutVip'");
    target.layoutVip = finder.castView(view, R.id.layout_vip, "field 'layoutVip'");
    view = finder.findRequiredView(source, R.id.tv_pre_send, "field 'tvPreSend'");
    target.tvPreSend = finder.castView(view, R.id.tv_pre_send, "field 'tvPreSend'");
    view = finder.findRequiredView(source, R.id.tv_pre_receive, "field 'tvPreReceive'");
    target.tvPreReceive = finder.castView(view, R.id.tv_pre_receive, "field 'tvPreReceive'");
    view = finder.findRequiredView(source, R.id.layout_buy_vip, "field 'layoutBuyVip'");
    target.layoutBuyVip = finder.castView(view, R.id.layout_buy_vip, "field 'layoutBuyVip'");
    view = finder.findRequiredView(source, R.id.item_msgbox, "field 'itemMsgbox'");
    target.itemMsgbox = finder.castView(view, R.id.item_msgbox, "field 'itemMsgbox'");
    view = finder.findRequiredView(source, R.id.layout_msgbox, "field 'layoutMsgbox'");
    target.layoutMsgbox = finder.castView(view, R.id.layout_msgbox, "field 'layoutMsgbox'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.layout_pre_card, "field 'layoutPreCard'");
    target.layoutPreCard = finder.castView(view, R.id.layout_pre_card, "field 'layoutPreCard'");
    view = finder.findRequiredView(source, R.id.layout_pre_send, "field 'layoutPreSend'");
    target.layoutPreSend = finder.castView(view, R.id.layout_pre_send, "field 'layoutPreSend'");
    view = finder.findRequiredView(source, R.id.layout_pre_receive, "field 'layoutPreReceive'");
    target.layoutPreReceive = finder.castView(view, R.id.layout_pre_receive, "field 'layoutPreReceive'");
    view = finder.findRequiredView(source, R.id.layout_my_risky, "field 'layoutMyRisky'");
    target.layoutMyRisky = finder.castView(view, R.id.layout_my_risky, "field 'layoutMyRisky'");
    // The description copies the field's own spelling 'TvUrl', which has to match the field name
    // in MineFragment.
    view = finder.findRequiredView(source, R.id.tv_url, "field 'TvUrl'");
    target.TvUrl = finder.castView(view, R.id.tv_url, "field 'TvUrl'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the fragment holds no views
   * once its view is destroyed. requestNetDate_info checks ivAvatar for null to detect this state
   * before touching any view.
   */
  @Override public void unbind(T target) {
    target.layoutSetting = null;
    target.layoutMyArti = null;
    target.itemMessage = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvPreCard = null;
    target.layoutOrder = null;
    target.layoutComment = null;
    target.layoutMemberShop = null;
    target.layoutHelper = null;
    target.layoutOpenShop = null;
    target.layoutVip = null;
    target.tvPreSend = null;
    target.tvPreReceive = null;
    target.layoutBuyVip = null;
    target.itemMsgbox = null;
    target.layoutMsgbox = null;
    target.tvVip = null;
    target.layoutPreCard = null;
    target.layoutPreSend = null;
    target.layoutPreReceive = null;
    target.layoutMyRisky = null;
    target.TvUrl = null;
  }
}
