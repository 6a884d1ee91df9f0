/*
 * Wires the rating screen's views into the activity's fields and clears them again. bind looks up
 * each view by resource id in the given source and casts it to the field's type. It fills the
 * title-bar widgets first, then the rating bars, comment box, tag grid and photo picker. unbind
 * sets the same twenty fields back to null. bind must run before the activity touches any of these
 * fields, and after unbind each field stays null until bind runs again.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

import me.iwf.photopicker.widget.MultiPickResultView;

/**
 * Generic over T so that any subclass of the activity can be filled. The fields are assigned
 * directly from this class, so in the activity they must stay non-private and keep these exact
 * names.
 */
public class MineCreateRateActivity$$ViewBinder<T extends MineCreateRateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. Every lookup uses findRequiredView, which throws if
   * the id is absent from the inflated layout; the quoted field description goes into that error
   * message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the raw View only until castView converts it.
    View view;
    // Finding first and casting second keeps two failures apart: a view missing from the layout,
    // and a view of the wrong widget type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // The cast target is inferred from the field being assigned. A field whose declared type does
    // not match the layout's widget fails here, when the screen is bound, rather than on first
    // use.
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
    view = finder.findRequiredView(source, R.id.m_create_goods_rate_label, "field 'mCreateGoodsRateLabel'");
    target.mCreateGoodsRateLabel = finder.castView(view, R.id.m_create_goods_rate_label, "field 'mCreateGoodsRateLabel'");
    view = finder.findRequiredView(source, R.id.m_create_goods_rate, "field 'mCreateGoodsRate'");
    target.mCreateGoodsRate = finder.castView(view, R.id.m_create_goods_rate, "field 'mCreateGoodsRate'");
    view = finder.findRequiredView(source, R.id.m_create_goods_rate_layout, "field 'mCreateGoodsRateLayout'");
    target.mCreateGoodsRateLayout = finder.castView(view, R.id.m_create_goods_rate_layout, "field 'mCreateGoodsRateLayout'");
    view = finder.findRequiredView(source, R.id.m_create_rate_content, "field 'mCreateRateContent'");
    target.mCreateRateContent = finder.castView(view, R.id.m_create_rate_content, "field 'mCreateRateContent'");
    view = finder.findRequiredView(source, R.id.m_create_serve_label, "field 'mCreateServeLabel'");
    target.mCreateServeLabel = finder.castView(view, R.id.m_create_serve_label, "field 'mCreateServeLabel'");
    view = finder.findRequiredView(source, R.id.m_create_serve, "field 'mCreateServe'");
    target.mCreateServe = finder.castView(view, R.id.m_create_serve, "field 'mCreateServe'");
    view = finder.findRequiredView(source, R.id.m_create_serve_layout, "field 'mCreateServeLayout'");
    target.mCreateServeLayout = finder.castView(view, R.id.m_create_serve_layout, "field 'mCreateServeLayout'");
    view = finder.findRequiredView(source, R.id.m_create_rate_tag_label, "field 'mCreateRateTagLabel'");
    target.mCreateRateTagLabel = finder.castView(view, R.id.m_create_rate_tag_label, "field 'mCreateRateTagLabel'");
    view = finder.findRequiredView(source, R.id.m_create_rate_tag, "field 'mCreateRateTag'");
    target.mCreateRateTag = finder.castView(view, R.id.m_create_rate_tag, "field 'mCreateRateTag'");
    // The picker is bound last, but the activity calls init on it right after binding, so this
    // lookup must succeed before that call.
    view = finder.findRequiredView(source, R.id.multiPickResultView, "field 'multiPickResultView'");
    target.multiPickResultView = finder.castView(view, R.id.multiPickResultView, "field 'multiPickResultView'");
  }

  /**
   * Releases every view reference. The order mirrors bind but nothing depends on it. Any later
   * access to these fields before a new bind throws NullPointerException.
   */
  @Override public void unbind(T target) {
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
    target.mCreateGoodsRateLabel = null;
    target.mCreateGoodsRate = null;
    target.mCreateGoodsRateLayout = null;
    target.mCreateRateContent = null;
    target.mCreateServeLabel = null;
    target.mCreateServe = null;
    target.mCreateServeLayout = null;
    target.mCreateRateTagLabel = null;
    target.mCreateRateTag = null;
    target.multiPickResultView = null;
  }
}
