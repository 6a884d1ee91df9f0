/*
 * Searches by keyword for shops near the stored coordinates and shows the results in a paged
 * pull-to-refresh list. The right-hand button acts as cancel while the search box is empty and as
 * search otherwise. A search resets the paging helper and posts to get_shop_by_xy. The parsed
 * results go through Refresh.OnComplete together with listdata, the list the adapter shows. A
 * keyword passed in the intent fills the box and searches at once. Tapping a row opens
 * ShopActivity with that shop as JSON and closes this screen.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.ShopItem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivity {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.layout_right)
    RelativeLayout layoutRight;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.listview)
    PullToRefreshListView listview;

    /**
     * adapter is built over listdata, the same list later handed to refresh.OnComplete with each
     * new page.
     */
    Adapter adapter;
    Refresh refresh;
    List<ShopItem> listdata = new ArrayList<ShopItem>();
    /**
     * Last submitted keyword; the Refresh callback reuses it, so loading further pages repeats the
     * same query.
     */
    String searchText = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        adapter = new Adapter(activity, listdata, R.layout.layout_search_listview_item);
        initRefresh();
    }

    void initRefresh() {
        refresh = new Refresh();
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_get_shop_by_xy(searchText);
            }
        });

        // Only pulling from the bottom is enabled, which drives loading of further pages; pulling
        // down at the top does nothing.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void InitListener() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label set here is what the click handler below compares against to choose
                // between closing and searching.
                String text = s.toString();
                if (text.isEmpty()) {
                    tvRight.setText("取消");
                } else {
                    tvRight.setText("搜索");
                }
            }
        });


        layoutRight.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                String text = tvRight.getText().toString();
                if (text.equals("取消")) {
                    finish();
                } else {

                    // A new Refresh replaces the old one before each search, and the request reads
                    // pageNo and pageSize from this field. A new query therefore does not continue
                    // the previous query's paging.
                    initRefresh();
                    search();
                }


            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopItem shopItem = (ShopItem) parent.getItemAtPosition(position);
                // The shop is passed on as a JSON string under "data", since the intent carries it
                // as text.
                String json = AppGlobal.parseObj(shopItem);
                Intent intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("data", json);
                startActivity(intent);

                finish();
            }
        });

    }


    void search() {

        // Hiding the keyboard is delayed by 500 ms and posted on the search box, so it runs after
        // this method returns.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideKeybord(activity);
            }
        }, 500);

        // searchText is updated even when empty, so a blank query is also what later page loads
        // send.
        searchText = etSearch.getText().toString().trim();
        if (!searchText.isEmpty()) {
            requestNetDate_get_shop_by_xy(searchText);
        } else {
            Utils.showToastShort(activity, "请输入有效内容");
        }

    }

    @Override
    public void InitProcess() {

        String keyword = getIntent().getStringExtra("keyword");
        // Runs only with a non-empty keyword; otherwise the screen waits for the user to type.
        if (!Utils.isNullOrEmpty(keyword)) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());

            search();
        }

    }

    void requestNetDate_get_shop_by_xy(final String text) {

        NetHelper netHelper = new NetHelper(activity, mRequestQueue) {
            public String thread_init(Map<String, String> params) {

                params.put("x", AppGlobal.Longitude);
                params.put("y", AppGlobal.Latitude);
                // Paging values come from the current Refresh instance: with pageNo 2 and pageSize
                // 10, the request sends limit_i=2 and limit_n=10.
                params.put("limit_i", "" + refresh.pageNo);
                params.put("limit_n", "" + refresh.pageSize);
                params.put("sort", "distance");
                params.put("sort_asc", "asc");
                params.put("text", text);

                return ApiConfig.WEB_HOST + "Shop/get_shop_by_xy";
            }

            public void OnComplete(String results) throws JSONException {
                // Starts empty, so a state other than 1 or an empty list string still hands
                // Refresh an empty page rather than null.
                List<ShopItem> listdata_new = new ArrayList<>();
                JSONObject jobj = new JSONObject(results);
                int state = jobj.getInt("state");
                if (state == 1) {
                    String list = jobj.getString("list");
                    if (!list.isEmpty()) {
                        listdata_new = AppGlobal.parse2List(list, ShopItem.class);
                    }
                }

                // Refresh is given both the shown list and the new page, and merging them into
                // listdata is left to it.
                refresh.OnComplete(activity, listdata, listdata_new);

            }

        };
        netHelper.start_POST();

    }

    class Adapter extends CommonAdapter<ShopItem> {
        public Adapter(Context context, List<ShopItem> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ShopItem item) {
            // Each row shows the item's shop name and address in the two text views of the row
            // layout.
            holder.setText(R.id.tv_name, item.getShop_name());
            holder.setText(R.id.tv_address, item.getShop_address());
        }

    }
}
