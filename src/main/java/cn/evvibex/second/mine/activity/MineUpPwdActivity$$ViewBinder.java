/*
 * Connects the password-change screen's three inputs to the target's fields. bind looks each view
 * up by id in the given source, casts it to the field's type and assigns it, and unbind clears the
 * same three fields so the target no longer holds the views.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

public class MineUpPwdActivity$$ViewBinder<T extends MineUpPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error reported when this id is absent from the
        // source.
        view = finder.findRequiredView(source, R.id.m_setting_old_pwd, "field 'mSettingOldPwd'");
        target.mSettingOldPwd = finder.castView(view, R.id.m_setting_old_pwd, "field 'mSettingOldPwd'");
        view = finder.findRequiredView(source, R.id.mine_setting_new_pwd, "field 'mineSettingNewPwd'");
        target.mineSettingNewPwd = finder.castView(view, R.id.mine_setting_new_pwd, "field 'mineSettingNewPwd'");
        view = finder.findRequiredView(source, R.id.mine_setting_repeat_pwd, "field 'mineSettingRepeatPwd'");
        target.mineSettingRepeatPwd = finder.castView(view, R.id.mine_setting_repeat_pwd, "field 'mineSettingRepeatPwd'");
    }

    @Override public void unbind(T target) {
        target.mSettingOldPwd = null;
        target.mineSettingNewPwd = null;
        target.mineSettingRepeatPwd = null;
    }
}
