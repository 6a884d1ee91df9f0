/*
 * Drop-down category picker under a checkbox title: the constructor loads shop categories from
 * Shop/get_shop_category, then fills the list and opens the popup when they arrive. Tapping a row
 * stores its index, writes its title into the checkbox and closes the popup. The dismiss listener
 * then unchecks the title and reports the category at the stored index to Action. Because
 * reporting happens on dismiss, closing the popup without a tap reports the stored selection
 * again.
 */
package view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.bean.Category;
import cn.evvibex.second.AppGlobal;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClassifyPopup {
    PopupWindow popupwindow;
    CheckBox cb_title;
    BaseActivity activity;
    Action action;
    Adapter adapter = new Adapter();
    List<Category> listdata = new ArrayList<>();

    ListView listview;
    /**
     * Because it is static, every MyClassifyPopup instance shares this selection index. Its
     * starting value of 0 marks the first category and reports it on the first dismiss.
     */
    private static int index_check = 0;

    public MyClassifyPopup(final BaseActivity activity, CheckBox cb_title, final Action action) {

        this.cb_title = cb_title;
        this.activity = activity;
        this.action = action;
        final View view = activity.getLayoutInflater().inflate(
                R.layout.layout_order_popupwindow, null);
        listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        popupwindow = new PopupWindow(activity);
        popupwindow.setContentView(view);
        popupwindow.setBackgroundDrawable(new ColorDrawable(0));

        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        popupwindow.setWidth(width);
        popupwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                MyClassifyPopup.this.cb_title.setChecked(false);
                // The bounds check skips reporting when the list is empty or shorter than an index
                // stored from an earlier list, for example index 5 with only 3 categories.
                if (index_check >= 0 && index_check < listdata.size()) {
                    Category bean = listdata.get(index_check);
                    if (null != action)
                        action.update(bean);
                }
            }
        });
        // The request starts from the constructor, so the popup first appears only after the
        // server answers.
        requestNetDate_get_shop_category();
    }

    public void Show(View view) {
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            cb_title.setChecked(true);
            popupwindow.showAsDropDown(view);
        }
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = activity.getLayoutInflater().inflate(
                        R.layout.layout_order_popupwindow_item, null);
            }
            final Category bean = listdata.get(position);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            RelativeLayout layout_content = (RelativeLayout) convertView
                    .findViewById(R.id.layout_content);
            layout_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the index and the title change here; the bean reaches Action through
                    // the dismiss listener, which the dismiss call below triggers.
                    index_check = position;

                    cb_title.setText(bean.getCategory_title());
                    adapter.notifyDataSetChanged();
                    popupwindow.dismiss();
                }
            });
            tv_title.setText(bean.getCategory_title());
            iv_check.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.font_color_dark_gray));
            // Only the row at the stored index gets the check mark and orange text; all others
            // stay grey and unchecked.
            if (position == index_check) {
                iv_check.setVisibility(View.VISIBLE);
                tv_title.setTextColor(activity.getResources().getColor(R.color.order_orange_hint_new));
            }
            return convertView;
        }
    }

    /**
     * Sends no parameters. On state 1 it replaces listdata with the parsed categories and opens
     * the popup; other states leave both unchanged. OnFinal closes the loading dialog.
     */
    void requestNetDate_get_shop_category() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, activity.mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                return ApiConfig.WEB_HOST + "Shop/get_shop_category";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    listdata.clear();
                    String data = obj.getString("list");
                    List<Category> categories = AppGlobal.parse2List(data, Category.class);
                    listdata.addAll(categories);
                    // Show is a toggle, so a successful response that arrives while the popup is
                    // open closes it instead of opening it.
                    Show(cb_title);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    public interface Action {
        public void update(Category bean);
    }
}
