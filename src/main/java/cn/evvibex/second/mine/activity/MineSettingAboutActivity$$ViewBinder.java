/*
 * Binds the about screen's feedback entry, update entry and version label to their fields by view
 * id, and sets all three fields back to null on unbind.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

public class MineSettingAboutActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineSettingAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if its id is missing from the layout.
    // The matching castView then casts the found view to TextView.
    view = finder.findRequiredView(source, R.id.mine_setting_feedback, "field 'mineSettingFeedback'");
    target.mineSettingFeedback = (TextView) finder.castView(view, R.id.mine_setting_feedback, "field 'mineSettingFeedback'");
    view = finder.findRequiredView(source, R.id.mine_setting_version_update, "field 'mineSettingVersionUpdate'");
    target.mineSettingVersionUpdate = (TextView) finder.castView(view, R.id.mine_setting_version_update, "field 'mineSettingVersionUpdate'");
    view = finder.findRequiredView(source, R.id.mine_setting_version_no, "field 'mineSetting_version_no'");
    target.mineSetting_version_no = (TextView) finder.castView(view, R.id.mine_setting_version_no, "field 'mineSetting_version_no'");
  }

  /**
   * Clears every field that bind set, so the activity holds none of the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mineSettingFeedback = null;
    target.mineSettingVersionUpdate = null;
    target.mineSetting_version_no = null;
  }
}
