/*
 * Binds views for the notice settings screen. bind looks up fourteen views by resource id in the
 * source and assigns each to the matching field of the target, and unbind nulls the same fourteen
 * fields. The first eight are title bar and root views. The last six are three label and toggle
 * pairs for messages, sound and vibration.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import cn.evvibex.second.R;

public class MineNoticeSettingActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineNoticeSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view that must exist, failing with the quoted field name in the
   * message otherwise. It then casts the view to the field's declared type, so a layout id that
   * points at a view of another class fails here rather than later.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    // Each toggle follows its label; the activity reads these three toggles to show and store the
    // notification, sound and vibration preferences.
    view = finder.findRequiredView(source, R.id.m_setting_notice_msg, "field 'mSettingNoticeMsg'");
    target.mSettingNoticeMsg = finder.castView(view, R.id.m_setting_notice_msg, "field 'mSettingNoticeMsg'");
    view = finder.findRequiredView(source, R.id.m_setting_notice_msg_tog, "field 'mSettingNoticeMsgTog'");
    target.mSettingNoticeMsgTog = finder.castView(view, R.id.m_setting_notice_msg_tog, "field 'mSettingNoticeMsgTog'");
    view = finder.findRequiredView(source, R.id.m_setting_notice_sound, "field 'mSettingNoticeSound'");
    target.mSettingNoticeSound = finder.castView(view, R.id.m_setting_notice_sound, "field 'mSettingNoticeSound'");
    view = finder.findRequiredView(source, R.id.m_setting_notice_sound_tog, "field 'mSettingNoticeSoundTog'");
    target.mSettingNoticeSoundTog = finder.castView(view, R.id.m_setting_notice_sound_tog, "field 'mSettingNoticeSoundTog'");
    view = finder.findRequiredView(source, R.id.m_setting_notice_vibrate, "field 'mSettingNoticeVibrate'");
    target.mSettingNoticeVibrate = finder.castView(view, R.id.m_setting_notice_vibrate, "field 'mSettingNoticeVibrate'");
    view = finder.findRequiredView(source, R.id.m_setting_notice_vibrate_tog, "field 'mSettingNoticeVibrateTog'");
    target.mSettingNoticeVibrateTog = finder.castView(view, R.id.m_setting_notice_vibrate_tog, "field 'mSettingNoticeVibrateTog'");
  }

  /**
   * Clears every field set in bind so the target keeps no view references after unbinding; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.layoutRootView = null;
    target.mSettingNoticeMsg = null;
    target.mSettingNoticeMsgTog = null;
    target.mSettingNoticeSound = null;
    target.mSettingNoticeSoundTog = null;
    target.mSettingNoticeVibrate = null;
    target.mSettingNoticeVibrateTog = null;
  }
}
