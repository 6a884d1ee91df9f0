/*
 * Wires the seven annotated fields of a CommonEmptyView to views found in an inflated layout, and
 * clears them again on unbind. bind runs when ButterKnife.bind is called on the target. It assigns
 * the fields directly, which works because they are package-private and this binder shares their
 * package.
 */
package cn.evvibex.second.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

/**
 * Binder class for {@link butterknife.ButterKnife.bind}.
 */
public class CommonEmptyView$$ViewBinder<T extends CommonEmptyView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.iv_empty_pic, "field 'ivEmptyPic'");
    // castView converts the found view to the field's declared type; a layout widget of a
    // different class makes binding fail here rather than at first use.
    target.ivEmptyPic = finder.castView(view, R.id.iv_empty_pic, "field 'ivEmptyPic'");
    view = finder.findRequiredView(source, R.id.layout_loading_content, "field 'layoutLoadingContent'");
    target.layoutLoadingContent = finder.castView(view, R.id.layout_loading_content, "field 'layoutLoadingContent'");
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'tvEmptyTips'");
    target.tvEmptyTips = finder.castView(view, R.id.tv_empty_tips, "field 'tvEmptyTips'");
    view = finder.findRequiredView(source, R.id.layout_empty_content, "field 'layoutEmptyContent'");
    target.layoutEmptyContent = finder.castView(view, R.id.layout_empty_content, "field 'layoutEmptyContent'");
    view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'tvErrorTips'");
    target.tvErrorTips = finder.castView(view, R.id.tv_error_tips, "field 'tvErrorTips'");
    view = finder.findRequiredView(source, R.id.btn_error_retry, "field 'btnErrorRetry'");
    target.btnErrorRetry = finder.castView(view, R.id.btn_error_retry, "field 'btnErrorRetry'");
    view = finder.findRequiredView(source, R.id.layout_error_content, "field 'layoutErrorContent'");
    target.layoutErrorContent = finder.castView(view, R.id.layout_error_content, "field 'layoutErrorContent'");
  }

  @Override public void unbind(T target) {
    // Only the references are dropped; the views themselves and their visibility are left as they
    // were.
    target.ivEmptyPic = null;
    target.layoutLoadingContent = null;
    target.tvEmptyTips = null;
    target.layoutEmptyContent = null;
    target.tvErrorTips = null;
    target.btnErrorRetry = null;
    target.layoutErrorContent = null;
  }
}
