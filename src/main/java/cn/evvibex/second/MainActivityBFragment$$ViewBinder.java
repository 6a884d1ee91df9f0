/*
 * Connects the 19 annotated view fields of MainActivityBFragment to the views in an inflated
 * layout, and later disconnects them. bind looks up each id under source and casts the view to the
 * field's type. unbind sets the same fields back to null. So bind must run before any of the
 * fields is read, and after unbind the fields give null.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivityBFragment$$ViewBinder<T extends MainActivityBFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing instead of returning null, and the quoted field
   * text names the field in that error. castView then checks the view against the field's declared
   * type. The fields are assigned one at a time, so a failure partway through leaves the earlier
   * fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_a, "field 'layoutA'");
    target.layoutA = finder.castView(view, R.id.layout_a, "field 'layoutA'");
    view = finder.findRequiredView(source, R.id.layout_b, "field 'layoutB'");
    target.layoutB = finder.castView(view, R.id.layout_b, "field 'layoutB'");
    view = finder.findRequiredView(source, R.id.layout_c, "field 'layoutC'");
    target.layoutC = finder.castView(view, R.id.layout_c, "field 'layoutC'");
    view = finder.findRequiredView(source, R.id.layout_address_refresh, "field 'layoutAddressRefresh'");
    target.layoutAddressRefresh = finder.castView(view, R.id.layout_address_refresh, "field 'layoutAddressRefresh'");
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
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.cb_a, "field 'cbA'");
    target.cbA = finder.castView(view, R.id.cb_a, "field 'cbA'");
    view = finder.findRequiredView(source, R.id.cb_b, "field 'cbB'");
    target.cbB = finder.castView(view, R.id.cb_b, "field 'cbB'");
    view = finder.findRequiredView(source, R.id.cb_c, "field 'cbC'");
    target.cbC = finder.castView(view, R.id.cb_c, "field 'cbC'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // listview is cast to PullToRefreshListView, the type declared in the fragment, so the view
    // with the listview id in the layout must be that widget.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clears every field that bind assigned, so the fragment stops holding the destroyed views. The
   * fragment reaches this through ButterKnife.unbind in onDestroyView, and any code that reads
   * these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.layoutA = null;
    target.layoutB = null;
    target.layoutC = null;
    target.layoutAddressRefresh = null;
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
    target.cbA = null;
    target.cbB = null;
    target.cbC = null;
    target.tvAddress = null;
    target.listview = null;
  }
}
