/*
 * Binds the single pull-to-refresh list of the rate details screen to its listview field, failing
 * with the quoted field name if the layout lacks that id, and nulls the field on unbind.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import cn.evvibex.second.R;

public class MineRateDetailsActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineRateDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
