/*
 * Connects NewDynamicActivity's view fields to its layout and releases them again. bind looks up
 * each of thirteen views by resource id under the given source, casts it to the type of the
 * matching field and stores it on the target. unbind sets the same thirteen fields back to null.
 * Both must list the same fields, and bind must run before the activity touches any of them.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class NewDynamicActivity$$ViewBinder<T extends NewDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails with the quoted field description when the
   * id is absent from source, so a layout missing any of these ids stops binding at that view. The
   * shared local view carries one lookup at a time into castView, which gives it the field's type.
   * For example, et_content becomes the EditText stored in etContent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.layout_select_address, "field 'layoutSelectAddress'");
    target.layoutSelectAddress = finder.castView(view, R.id.layout_select_address, "field 'layoutSelectAddress'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.sp_dynamic_type, "field 'spDynamicType'");
    target.spDynamicType = finder.castView(view, R.id.sp_dynamic_type, "field 'spDynamicType'");
    view = finder.findRequiredView(source, R.id.tv_select_loc, "field 'tvSelectLoc'");
    target.tvSelectLoc = finder.castView(view, R.id.tv_select_loc, "field 'tvSelectLoc'");
    view = finder.findRequiredView(source, R.id.multiPickResultView, "field 'multiPickResultView'");
    target.multiPickResultView = finder.castView(view, R.id.multiPickResultView, "field 'multiPickResultView'");
  }

  /**
   * Clears every bound reference so the target no longer holds the views once its layout is gone.
   * A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.layoutRootView = null;
    target.layoutSelectAddress = null;
    target.etContent = null;
    target.spDynamicType = null;
    target.tvSelectLoc = null;
    target.multiPickResultView = null;
  }
}
