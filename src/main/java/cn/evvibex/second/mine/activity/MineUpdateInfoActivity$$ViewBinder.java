/*
 * Connects the profile-editing screen's text input and list to the target's fields by id, casting
 * each found view to its field type. A missing id makes bind fail, naming the field. unbind clears
 * both fields.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

public class MineUpdateInfoActivity$$ViewBinder<T extends MineUpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_user_info_edit, "field 'mUserInfoEdit'");
        target.mUserInfoEdit = finder.castView(view, R.id.m_user_info_edit, "field 'mUserInfoEdit'");
        view = finder.findRequiredView(source, R.id.m_user_info_list, "field 'mUserInfoList'");
        target.mUserInfoList = finder.castView(view, R.id.m_user_info_list, "field 'mUserInfoList'");
    }

    @Override
    public void unbind(T target) {
        target.mUserInfoEdit = null;
        target.mUserInfoList = null;
    }
}
