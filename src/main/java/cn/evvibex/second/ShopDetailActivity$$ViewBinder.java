/*
 * Copies the activity's views into its fields and clears them again. bind looks up each id in
 * source through the ButterKnife Finder and stores the cast view in the matching field of target.
 * unbind sets those same fields back to null. Both methods must cover the same set of fields, so a
 * new @Bind field in ShopDetailActivity needs a lookup pair in bind and a null assignment in
 * unbind.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on ShopDetailActivity or a subclass, so it can write that class's package-private fields
 * directly. ButterKnife finds this binder by its class-name suffix when ButterKnife.bind is called
 * on the activity.
 */
public class ShopDetailActivity$$ViewBinder<T extends cn.evvibex.second.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws when the id is absent from the view tree, and the quoted
        // description names the field in the message. castView then casts to the field's declared
        // type (ImageView here) and also reports that description on a type mismatch. A layout
        // missing any of these ids stops bind at that pair and leaves the later fields unset.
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
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
        target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
        view = finder.findRequiredView(source, R.id.layout_flag, "field 'layoutFlag'");
        target.layoutFlag = finder.castView(view, R.id.layout_flag, "field 'layoutFlag'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rb_rating, "field 'rbRating'");
        target.rbRating = finder.castView(view, R.id.rb_rating, "field 'rbRating'");
        view = finder.findRequiredView(source, R.id.tv_rating_num, "field 'tvRatingNum'");
        target.tvRatingNum = finder.castView(view, R.id.tv_rating_num, "field 'tvRatingNum'");
        view = finder.findRequiredView(source, R.id.rb_rating_comment, "field 'rbRatingComment'");
        target.rbRatingComment = finder.castView(view, R.id.rb_rating_comment, "field 'rbRatingComment'");
        view = finder.findRequiredView(source, R.id.tv_rating_comment_num, "field 'tvRatingCommentNum'");
        target.tvRatingCommentNum = finder.castView(view, R.id.tv_rating_comment_num, "field 'tvRatingCommentNum'");
        // The id listviewp fills the field listview, and the description names the field rather
        // than the id, so an error here mentions 'listview'.
        view = finder.findRequiredView(source, R.id.listviewp, "field 'listview'");
        target.listview = finder.castView(view, R.id.listviewp, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
        view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'");
        target.tvShopPhone = finder.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
        target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
        view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be released with the layout while the activity
        // object lives on. After unbind, any code that reads these fields gets null; the order of
        // the assignments does not matter.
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
        target.ivLogo = null;
        target.layoutLogo = null;
        target.layoutFlag = null;
        target.tvName = null;
        target.rbRating = null;
        target.tvRatingNum = null;
        target.rbRatingComment = null;
        target.tvRatingCommentNum = null;
        target.listview = null;
        target.tvShopAddress = null;
        target.tvShopPhone = null;
        target.tvCommentNum = null;
        target.layoutAddress = null;
        target.layoutPhone = null;
    }
}
