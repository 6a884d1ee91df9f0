/*
 * Connects the address list screen's eleven annotated view fields to their views, and later clears
 * them. bind looks up each view by its resource id in the given source and casts it to the field's
 * declared type. The quoted field name only appears in the error text when a view is missing or
 * has the wrong type. unbind sets the same eleven fields back to null, after which the activity
 * holds none of its views. bind must run before any of these fields is used.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MineAddressListActivity$$ViewBinder<T extends MineAddressListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails here
     * during binding rather than later through a null field. For example, a layout without
     * R.id.listview stops bind before listview is ever assigned, and the fields bound earlier in
     * the sequence stay set.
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
        view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
        target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
        view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
        target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
        view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
        target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    /**
     * Clears exactly the fields that bind assigned, so any of them read after this call is null.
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
        target.listview = null;
    }
}
