/*
 * Connects the shop screen's widgets to fields of a ShopActivity through ButterKnife's ViewBinder
 * contract, and later clears them. bind runs one lookup-then-cast pair per field against the given
 * source. unbind sets the same thirty fields back to null. The two methods mirror each other, so a
 * field added to one needs the matching line in the other. Every id looked up must exist in the
 * layout that source was inflated from.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.view.GridViewInScroll;

/**
 * The type parameter is bounded by ShopActivity so that each target field can be assigned
 * directly. That direct assignment only compiles because those fields are not private.
 */
public class ShopActivity$$ViewBinder<T extends cn.evvibex.second.ShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails with an exception naming the quoted field
   * if the id is missing from source. castView then converts the found View to the field's
   * declared type. The quoted string is only the label used in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the view just found; its value matters only between a lookup and the cast
    // right after it.
    View view;
    // For example, R.id.iv_left is looked up in source, cast to ImageView and stored in
    // target.ivLeft. A missing iv_left stops bind at this line, so no later field is assigned.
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
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, R.id.iv_right2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.layout_flag, "field 'layoutFlag'");
    target.layoutFlag = finder.castView(view, R.id.layout_flag, "field 'layoutFlag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_shop_assistant_num, "field 'tvShopAssistantNum'");
    target.tvShopAssistantNum = finder.castView(view, R.id.tv_shop_assistant_num, "field 'tvShopAssistantNum'");
    view = finder.findRequiredView(source, R.id.layout_assistant, "field 'layoutAssistant'");
    target.layoutAssistant = finder.castView(view, R.id.layout_assistant, "field 'layoutAssistant'");
    // The grid fields have the custom GridViewInScroll type, so the view under gv_assistant must
    // be of that class or the cast fails.
    view = finder.findRequiredView(source, R.id.gv_assistant, "field 'gvAssistant'");
    target.gvAssistant = finder.castView(view, R.id.gv_assistant, "field 'gvAssistant'");
    view = finder.findRequiredView(source, R.id.tv_shop_new_num, "field 'tvShopNewNum'");
    target.tvShopNewNum = finder.castView(view, R.id.tv_shop_new_num, "field 'tvShopNewNum'");
    view = finder.findRequiredView(source, R.id.gv_new, "field 'gvNew'");
    target.gvNew = finder.castView(view, R.id.gv_new, "field 'gvNew'");
    view = finder.findRequiredView(source, R.id.layout_new, "field 'layoutNew'");
    target.layoutNew = finder.castView(view, R.id.layout_new, "field 'layoutNew'");
    view = finder.findRequiredView(source, R.id.tv_recommend_num, "field 'tvRecommendNum'");
    target.tvRecommendNum = finder.castView(view, R.id.tv_recommend_num, "field 'tvRecommendNum'");
    view = finder.findRequiredView(source, R.id.gv_remmond, "field 'gvRemmond'");
    target.gvRemmond = finder.castView(view, R.id.gv_remmond, "field 'gvRemmond'");
    view = finder.findRequiredView(source, R.id.layout_recommon, "field 'layoutRecommon'");
    target.layoutRecommon = finder.castView(view, R.id.layout_recommon, "field 'layoutRecommon'");
    view = finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'");
    target.tvStarNum = finder.castView(view, R.id.tv_star_num, "field 'tvStarNum'");
    view = finder.findRequiredView(source, R.id.gv_star, "field 'gvStar'");
    target.gvStar = finder.castView(view, R.id.gv_star, "field 'gvStar'");
    view = finder.findRequiredView(source, R.id.layout_star, "field 'layoutStar'");
    target.layoutStar = finder.castView(view, R.id.layout_star, "field 'layoutStar'");
    // Last lookup: reaching it means every earlier id was found and all thirty fields are set.
    view = finder.findRequiredView(source, R.id.layout_shop_header, "field 'layoutShopHeader'");
    target.layoutShopHeader = finder.castView(view, R.id.layout_shop_header, "field 'layoutShopHeader'");
  }

  /**
   * Sets each field assigned in bind back to null so the target no longer references the views.
   * The views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.ivLogo = null;
    target.layoutLogo = null;
    target.layoutFlag = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvTips = null;
    target.tvShopAssistantNum = null;
    target.layoutAssistant = null;
    target.gvAssistant = null;
    target.tvShopNewNum = null;
    target.gvNew = null;
    target.layoutNew = null;
    target.tvRecommendNum = null;
    target.gvRemmond = null;
    target.layoutRecommon = null;
    target.tvStarNum = null;
    target.gvStar = null;
    target.layoutStar = null;
    target.layoutShopHeader = null;
  }
}
