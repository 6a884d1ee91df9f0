/*
 * Copies the one WebView of the help detail screen into its field by id and clears that field
 * again on unbind. If the layout lacks the id, findRequiredView fails binding with the quoted
 * field name.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import cn.evvibex.second.R;

public class MineHelpDetailActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineHelpDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_setting_help_details, "field 'mSettingHelpDetails'");
    target.mSettingHelpDetails = finder.castView(view, R.id.m_setting_help_details, "field 'mSettingHelpDetails'");
  }

  @Override public void unbind(T target) {
    target.mSettingHelpDetails = null;
  }
}
