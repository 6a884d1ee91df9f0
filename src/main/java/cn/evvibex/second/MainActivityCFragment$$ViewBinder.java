/*
 * Binds the ten view fields of MainActivityCFragment to their views by id, and clears them again
 * later. bind runs through ButterKnife.bind in the fragment's InitView and unbind through
 * ButterKnife.unbind in onDestroyView. The fields therefore hold views only between those two
 * calls.
 */
package cn.evvibex.second;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivityCFragment$$ViewBinder<T extends cn.evvibex.second.MainActivityCFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found in source with findRequiredView, which fails with the given field
   * description when the layout lacks that id. castView then casts the result to the field's
   * declared type, so R.id.vp_view, for example, must be a ViewPager and R.id.rg_title a
   * RadioGroup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rb_title_c, "field 'rbTitleC'");
    target.rbTitleC = finder.castView(view, R.id.rb_title_c, "field 'rbTitleC'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.vp_view, "field 'vpView'");
    target.vpView = finder.castView(view, R.id.vp_view, "field 'vpView'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
  }

  /**
   * All ten fields are set to null so the fragment stops holding its old views once its view
   * hierarchy is destroyed. A later bind fills them again.
   */
  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rbTitleC = null;
    target.rgTitle = null;
    target.cbRight = null;
    target.layoutRight = null;
    target.layoutRootView = null;
    target.vpView = null;
    target.tvBtn = null;
  }
}
