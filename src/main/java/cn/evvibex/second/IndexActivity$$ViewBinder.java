/*
 * Copies the views of an IndexActivity layout into the activity's view fields, and later clears
 * them again. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and assigns it to the target. unbind sets the same fields back to null.
 * Both methods walk the same fields, so a view field added to IndexActivity needs a matching
 * find-and-cast pair in bind and a null assignment in unbind.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ButterKnife.bind(this) in IndexActivity.InitView reaches this binder. The binder writes the
 * target's fields directly, so those fields must stay visible within this package, as the
 * package-private fields on IndexActivity are.
 */
public class IndexActivity$$ViewBinder<T extends cn.evvibex.second.IndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
    target.layoutMessage = finder.castView(view, R.id.layout_message, "field 'layoutMessage'");
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.layoutSetting = finder.castView(view, R.id.layout_setting, "field 'layoutSetting'");
    view = finder.findRequiredView(source, R.id.layout_center, "field 'layoutCenter'");
    target.layoutCenter = finder.castView(view, R.id.layout_center, "field 'layoutCenter'");
    view = finder.findRequiredView(source, R.id.neel, "field 'neel'");
    target.neel = finder.castView(view, R.id.neel, "field 'neel'");
    view = finder.findRequiredView(source, R.id.iv_small, "field 'iv_small'");
    target.iv_small = finder.castView(view, R.id.iv_small, "field 'iv_small'");
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = finder.castView(view, R.id.help, "field 'help'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.iv_storepoint, "field 'iv_storepoint'");
    target.iv_storepoint = finder.castView(view, R.id.iv_storepoint, "field 'iv_storepoint'");
    view = finder.findRequiredView(source, R.id.iv_storeimage, "field 'iv_storeimage'");
    target.iv_storeimage = finder.castView(view, R.id.iv_storeimage, "field 'iv_storeimage'");
    view = finder.findRequiredView(source, R.id.iv_storetext, "field 'iv_storetext'");
    target.iv_storetext = finder.castView(view, R.id.iv_storetext, "field 'iv_storetext'");
    view = finder.findRequiredView(source, R.id.tiaomao_point, "field 'tiaomao_point'");
    target.tiaomao_point = finder.castView(view, R.id.tiaomao_point, "field 'tiaomao_point'");
    view = finder.findRequiredView(source, R.id.tiaomao_pic, "field 'tiaomao_pic'");
    target.tiaomao_pic = finder.castView(view, R.id.tiaomao_pic, "field 'tiaomao_pic'");
    // Ids and fields are spelled exactly as in the layout and the activity, with tianmao here and
    // tiaomao just above. Renaming one side without the other stops this line from compiling.
    view = finder.findRequiredView(source, R.id.tianmao_text, "field 'tianmao_text'");
    target.tianmao_text = finder.castView(view, R.id.tianmao_text, "field 'tianmao_text'");
    view = finder.findRequiredView(source, R.id.iv_dianping, "field 'iv_dianping'");
    target.iv_dianping = finder.castView(view, R.id.iv_dianping, "field 'iv_dianping'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.tv_dianping, "field 'tv_dianping'");
    target.tv_dianping = finder.castView(view, R.id.tv_dianping, "field 'tv_dianping'");
    view = finder.findRequiredView(source, R.id.baidu_picture, "field 'baidu_picture'");
    target.baidu_picture = finder.castView(view, R.id.baidu_picture, "field 'baidu_picture'");
    view = finder.findRequiredView(source, R.id.baidu_point, "field 'baidu_point'");
    target.baidu_point = finder.castView(view, R.id.baidu_point, "field 'baidu_point'");
    view = finder.findRequiredView(source, R.id.baidu_text, "field 'baidu_text'");
    target.baidu_text = finder.castView(view, R.id.baidu_text, "field 'baidu_text'");
    view = finder.findRequiredView(source, R.id.jingdon_point, "field 'jingdon_point'");
    target.jingdon_point = finder.castView(view, R.id.jingdon_point, "field 'jingdon_point'");
    view = finder.findRequiredView(source, R.id.jingdong_image, "field 'jingdong_image'");
    target.jingdong_image = finder.castView(view, R.id.jingdong_image, "field 'jingdong_image'");
    view = finder.findRequiredView(source, R.id.jingdong_text, "field 'jingdong_text'");
    target.jingdong_text = finder.castView(view, R.id.jingdong_text, "field 'jingdong_text'");
    // iv_center is the view that IndexActivity gives the voice-input click, so it must be bound
    // before InitListener runs.
    view = finder.findRequiredView(source, R.id.iv_center, "field 'iv_center'");
    target.iv_center = finder.castView(view, R.id.iv_center, "field 'iv_center'");
  }

  /**
   * Only the activity's references to the views are dropped; no click listeners are removed and
   * the views themselves are not touched. Code in IndexActivity that reaches one of these fields
   * after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.layoutMessage = null;
    target.layoutSetting = null;
    target.layoutCenter = null;
    target.neel = null;
    target.iv_small = null;
    target.help = null;
    target.textView = null;
    target.iv_storepoint = null;
    target.iv_storeimage = null;
    target.iv_storetext = null;
    target.tiaomao_point = null;
    target.tiaomao_pic = null;
    target.tianmao_text = null;
    target.iv_dianping = null;
    target.point = null;
    target.tv_dianping = null;
    target.baidu_picture = null;
    target.baidu_point = null;
    target.baidu_text = null;
    target.jingdon_point = null;
    target.jingdong_image = null;
    target.jingdong_text = null;
    target.iv_center = null;
  }
}
