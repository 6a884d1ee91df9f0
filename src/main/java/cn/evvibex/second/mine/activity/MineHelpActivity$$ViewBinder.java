/*
 * Connects the help screen's two fields to their views. bind looks up the phone text and the list
 * by id, and fails if either is absent or of another type. unbind nulls both, so the screen no
 * longer holds them.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

/**
 * 帮助中心
 */
public class MineHelpActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_setting_help_phone, "field 'mSettingHelpPhone'");
        target.mSettingHelpPhone = finder.castView(view, R.id.m_setting_help_phone, "field 'mSettingHelpPhone'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.mSettingHelpPhone = null;
        target.listview = null;
    }
}
