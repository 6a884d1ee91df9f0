/*
 * Assigns LoginActivity's six view fields from their resource ids and clears them again. bind
 * looks up each id through the finder and fails with the quoted field description if a view is
 * missing or of the wrong type. unbind sets the same fields to null so the activity stops holding
 * its views.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.vp_view, "field 'vpView'");
    target.vpView = finder.castView(view, R.id.vp_view, "field 'vpView'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
  }

  /**
   * Must clear exactly the fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rgTitle = null;
    target.vpView = null;
    target.layoutLogo = null;
    target.tablayout = null;
  }
}
