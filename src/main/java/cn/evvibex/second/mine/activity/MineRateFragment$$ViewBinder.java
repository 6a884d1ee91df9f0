/*
 * Looks up the required list view by id in the given source and stores it in the fragment's
 * listview field. The same field is set back to null on unbind.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MineRateFragment$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineRateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so binding cannot quietly leave listview null.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
