/*
 * Drop-down county picker anchored under a checkbox title: it fetches a city's counties from the
 * server, lists them in a full-width popup and reports the tapped county through Action. When no
 * city_id is given, the constructor first posts the device coordinates from AppGlobal to resolve a
 * city_id, then chains into the county request; otherwise it goes straight to the county request.
 * A successful county load replaces listdata, refreshes the adapter and opens the popup through
 * Show. The checkbox follows the popup: Show checks it, the dismiss listener unchecks it, and a
 * tap writes the county name into it.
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
import cn.evvibex.second.bean.ShopCounty;
import cn.evvibex.second.AppGlobal;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressPopup {

    PopupWindow popupwindow;
    CheckBox cb_title;
    BaseActivity activity;
    Action action;
    Adapter adapter = new Adapter();
    List<ShopCounty> listdata = new ArrayList<>();

    ListView listview;
    /**
     * Row index of the selected county. It is public static, so every MyAddressPopup instance
     * shares it and outside code can read it. It starts at 0, so the first row shows as checked
     * before any tap, and nothing resets it when a new list loads.
     */
    public static int index_check = 0;
    /**
     * An empty value means the city is unknown; requestNetData_get_add_by_xy fills it from the
     * server before the county request sends it.
     */
    String city_id = "";

    public MyAddressPopup(final BaseActivity activity, CheckBox cb_title, String city_id, Action action) {

        this.cb_title = cb_title;
        this.activity = activity;
        this.action = action;
        this.city_id = city_id;
        final View view = activity.getLayoutInflater().inflate(
                R.layout.layout_order_popupwindow, null);
        listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        popupwindow = new PopupWindow(activity);
        popupwindow.setContentView(view);
        popupwindow.setBackgroundDrawable(new ColorDrawable(0));

        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The popup spans the full display width, and its height wraps the list.
        popupwindow.setWidth(width);
        popupwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup close it, which fires
        // the dismiss listener below.
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                MyAddressPopup.this.cb_title.setChecked(false);
            }
        });
        // Both branches show the loading dialog before the first request; on the coordinate path,
        // requestNetData_get_add_by_xy shows it itself.
        if (city_id.isEmpty()) {
            requestNetData_get_add_by_xy();
        } else {
            Utils.showLoadingDialog(activity, R.string.common_loading, false);
            requestNetData_getCounty();
        }
    }

    /**
     * Acts as a toggle: called while the popup is open it dismisses it, and the listener unchecks
     * the title; otherwise it checks the title and drops the popup below view. The county
     * request's success handler also calls it, so a reload that arrives while the popup is open
     * closes it.
     */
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
            // Reuses recycled rows, but every bind still looks up the views and attaches a fresh
            // click listener bound to this position.
            if (null == convertView) {
                convertView = activity.getLayoutInflater().inflate(
                        R.layout.layout_order_popupwindow_item, null);
            }
            final ShopCounty bean = listdata.get(position);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            RelativeLayout layout_content = (RelativeLayout) convertView
                    .findViewById(R.id.layout_content);
            layout_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the classify and sort popups, this one reports the choice to Action
                    // at the tap rather than from the dismiss listener, so closing the popup
                    // without tapping reports nothing.
                    index_check = position;
                    if (index_check >= 0) {
                        ShopCounty bean = listdata.get(index_check);
                        if (null != action)
                            action.update(bean);
                    }
                    cb_title.setText(bean.getF_name());
                    // Redraws the rows so the check mark and orange text move to the new
                    // index_check.
                    adapter.notifyDataSetChanged();
                    popupwindow.dismiss();
                }
            });
            tv_title.setText(bean.getF_name());
            // Each row is reset to unchecked grey first because convertView may still carry the
            // highlight of another row.
            iv_check.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.font_color_dark_gray));
            if (position == index_check) {
                iv_check.setVisibility(View.VISIBLE);
                tv_title.setTextColor(activity.getResources().getColor(R.color.order_orange_hint_new));
            }
            return convertView;
        }
    }

    /**
     * Posts the global longitude as x and latitude as y to Shop/get_add_by_xy.
     */
    void requestNetData_get_add_by_xy() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, activity.mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("x", AppGlobal.Longitude);
                params.put("y", AppGlobal.Latitude);
                return ApiConfig.WEB_HOST + "Shop/get_add_by_xy";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    JSONObject msg = obj.getJSONObject("msg");
                    String address = msg.getString("address");
                    JSONObject area = msg.getJSONObject("area");
                    // On state 1 it takes msg.area.city_id and chains to the county request,
                    // leaving the loading dialog open for that request to close.
                    city_id = area.getString("city_id");
                    requestNetData_getCounty();
                } else {
                    Utils.dismissLoadingDialog();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Posts city_id to Shop/getCounty. On state 1 it swaps the parsed ShopCounty list into
     * listdata and opens the popup; any other state leaves the old list and the popup as they
     * were. OnFinal closes the loading dialog.
     */
    void requestNetData_getCounty() {
        new NetHelper(activity, activity.mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("city_id", city_id);
                return ApiConfig.WEB_HOST + "Shop/getCounty";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {

                    String data = obj.getString("list");
                    List<ShopCounty> listdata_temp = AppGlobal.parse2List(data, ShopCounty.class);
                    // The list is cleared and refilled in place because the adapter reads this
                    // same list object.
                    listdata.clear();
                    listdata.addAll(listdata_temp);
                    adapter.notifyDataSetChanged();
                    Show(cb_title);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Callback for the tapped county. It may be null, in which case a tap only updates the title.
     */
    public interface Action {
        void update(ShopCounty bean);
    }
}
