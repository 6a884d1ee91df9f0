/*
 * Wires the settings screen's views into the fields of MineSettingActivity and releases them
 * again. ButterKnife.bind, called from the activity's InitView, finds this class by its
 * $$ViewBinder name and calls bind with the activity as both target and source. unbind reverses
 * bind by nulling the same sixteen fields. The field list must match the activity's @Bind fields
 * and the IDs in its layout.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView looks the ID up in source and throws with the
   * quoted field name if the view is absent. castView then converts the view to the field's
   * declared type and fails the same way on a type mismatch. The quoted text is used only in those
   * error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between each find and the cast
    // that follows it.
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
    // The title-bar IDs above and this root view are bound the same way by MineShopListActivity's
    // binder, so both screens' layouts must carry them.
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    // From here on are the settings rows and the exit button; InitListener in the activity
    // attaches a click handler to each of these six.
    view = finder.findRequiredView(source, R.id.m_setting_update_pwd, "field 'mSettingUpdatePwd'");
    target.mSettingUpdatePwd = finder.castView(view, R.id.m_setting_update_pwd, "field 'mSettingUpdatePwd'");
    view = finder.findRequiredView(source, R.id.mine_setting_msg_set, "field 'mineSettingMsgSet'");
    target.mineSettingMsgSet = finder.castView(view, R.id.mine_setting_msg_set, "field 'mineSettingMsgSet'");
    view = finder.findRequiredView(source, R.id.mine_setting_black_list, "field 'mineSettingBlackList'");
    target.mineSettingBlackList = finder.castView(view, R.id.mine_setting_black_list, "field 'mineSettingBlackList'");
    view = finder.findRequiredView(source, R.id.mine_setting_about, "field 'mineSettingAbout'");
    target.mineSettingAbout = finder.castView(view, R.id.mine_setting_about, "field 'mineSettingAbout'");
    view = finder.findRequiredView(source, R.id.mine_setting_clear_cache, "field 'mineSettingClearCache'");
    target.mineSettingClearCache = finder.castView(view, R.id.mine_setting_clear_cache, "field 'mineSettingClearCache'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds views; any listener or
   * method that reads these fields afterwards sees null.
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
    target.mSettingUpdatePwd = null;
    target.mineSettingMsgSet = null;
    target.mineSettingBlackList = null;
    target.mineSettingAbout = null;
    target.mineSettingClearCache = null;
    target.btnExit = null;
  }
}
