/*
 * Shows a pageable list of shops near the device, filtered by category, area and sort order, and
 * optionally by a search word. InitView binds the views and wires the city dialog and location
 * callbacks. InitProcess loads the categories, which leads into the city lookup, and then starts
 * the first refresh. Each filter change calls refresh.Change and then
 * requestNetDate_get_shop_by_xy. A SearchEvent does the same once a fix exists. That method reads
 * the shared filter fields and AppGlobal's coordinates, and hands each parsed page to refresh
 * together with listdata, the list the adapter draws. A location fix writes the coordinates; when
 * none was stored before, it also repeats the city lookup and the list load.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.Category;
import cn.evvibex.second.bean.SearchEvent;
import cn.evvibex.second.bean.ShopCounty;
import cn.evvibex.second.bean.ShopItem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.LocationAmapHelper;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.MineAddressSelectedDialog;
import cn.evvibex.second.mine.entity.MineCountyEntity;
import cn.evvibex.second.utils.CommonEmptyView;
import cn.evvibex.second.utils.ParamsUtils;

import com.amap.api.location.AMapLocation;
import com.app.BaseActivity;
import com.app.BaseFragment;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import view.MyAddressPopup;
import view.MyClassifyPopup;
import view.MySortPopup;

/**
 * A fragment representing a list of Items.
 */
public class MainActivityBFragment extends BaseFragment {
    @Bind(R.id.layout_a)
    RelativeLayout layoutA;
    @Bind(R.id.layout_b)
    RelativeLayout layoutB;
    @Bind(R.id.layout_c)
    RelativeLayout layoutC;
    @Bind(R.id.layout_address_refresh)
    RelativeLayout layoutAddressRefresh;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.cb_a)
    CheckBox cbA;
    @Bind(R.id.cb_b)
    CheckBox cbB;
    @Bind(R.id.cb_c)
    CheckBox cbC;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Host activity, cast in InitView; the three filter popups are built on it.
     */
    BaseActivity mActivity;

    Adapter adapter;
    /**
     * Holds the paging state that the shop request reads: pageNo, pageSize, ListViewFlag and
     * bChange.
     */
    Refresh refresh = new Refresh();
    /**
     * Shared with the adapter, and passed to refresh.OnComplete together with the shops of each
     * answered page.
     */
    private List<ShopItem> listdata = new ArrayList<>();
    /**
     * Cleared and refilled by the category request only when its state is 1, so repeated loads do
     * not duplicate entries.
     */
    private List<Category> listdata_category = new ArrayList<>();
    int pageNo = 0;
    CommonEmptyView emptyView = new CommonEmptyView();
    LocationAmapHelper locationHelper = new LocationAmapHelper();
    /**
     * True until the first successful fix. Only that fix writes the located city into tvLeft, so
     * later fixes do not overwrite a city picked in the dialog.
     */
    boolean fristloc = true;
    /**
     * "0" is sent until a category is picked.
     */
    private String shop_category_id = "0";
    private String sort = "distance";
    /**
     * Empty until the address request or the city dialog sets it; it is passed to the area popup.
     */
    private String city_id="";
    /**
     * "0" until an area is picked; the city dialog sets it to the city's own id.
     */
    private String area_id="0";
    /**
     * One-shot search text from SearchEvent. It is cleared as soon as a first page takes it;
     * shopText keeps it for that page's next pages.
     */
    private String keyword = "";
    private String shopText = "";
    /**
     * Shop loads sent so far. Only the answer of the latest one is shown, so an earlier load that
     * answers late does not replace it.
     */
    int shopLoads = 0;

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_b;
    }

    @Override
    public void InitView(View view) {
        ButterKnife.bind(this, view);
        mActivity = (BaseActivity) getActivity();
        UIHelper.initTitleBar(view, "", "附近的店铺", R.mipmap.shop_seach, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchShopActivity.class);
                startActivity(intent);
            }
        });
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hides the county level, so only a city can be picked. The pick resets
                // the area to that city and reloads the list.
                MineAddressSelectedDialog addressSelectedDialog = MineAddressSelectedDialog.getInstance(getActivity(), mRequestQueue);
                addressSelectedDialog.setIsShowCounty(false);
                addressSelectedDialog.setIMineAddressDos(new MineAddressSelectedDialog.IMineAddressDo() {
                    @Override
                    public void selectedAddress(MineCountyEntity mineCountyEntity) {
                        // The 市 character is removed before the name is shown; the located city
                        // below follows the same rule.
                        if (mineCountyEntity.getF_name().endsWith("市")) {
                            tvLeft.setText(mineCountyEntity.getF_name().replace("市", ""));
                        } else {
                            tvLeft.setText(mineCountyEntity.getF_name());
                        }
                        // area_id and city_id both take the picked id. The cbB label and
                        // MyAddressPopup's static index_check go back to their starting values, so
                        // area and city stay consistent.
                        area_id = mineCountyEntity.getF_id();
                        cbB.setText("全城");
                        MyAddressPopup.index_check = 0;
                        city_id = mineCountyEntity.getF_id();
                        // refresh.Change comes before each filter reload, here and in the popups
                        // below, just as in onMessage.
                        refresh.Change();
                        requestNetDate_get_shop_by_xy();
                    }
                });
                addressSelectedDialog.show();
            }
        });
        emptyView.init(activity);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        locationHelper.init(activity, new LocationAmapHelper.Action() {
            @Override
            public void onSucces(AMapLocation amapLocation) {
                String address = amapLocation.getAddress();
                tvAddress.setText(address);
                if (fristloc) {
                    if (amapLocation.getCity().endsWith("市")) {
                        tvLeft.setText(amapLocation.getCity().replace("市", ""));
                    } else {
                        tvLeft.setText(amapLocation.getCity());
                    }
                } else {
                    fristloc = false;
                }
                fristloc = false;
                // Read before the coordinates are overwritten; an empty Longitude means AppGlobal
                // held no fix yet.
                boolean noFixYet = AppGlobal.Longitude.isEmpty();
                // Kept as strings in AppGlobal and persisted. Both the shop request and the address
                // request read them as x and y.
                AppGlobal.Longitude = "" + amapLocation.getLongitude();
                AppGlobal.Latitude = "" + amapLocation.getLatitude();
                Log.e(TAG, "Longitude: " + AppGlobal.Longitude + " Latitude: " + AppGlobal.Latitude);
                Log.e(TAG, "address: " + address);
                ParamsUtils.saveLongitude(activity, AppGlobal.Longitude);
                ParamsUtils.saveLatitude(activity, AppGlobal.Latitude);
                // The city and the first page were asked for before any fix: ask again with it,
                // together with a search that waited for it.
                if (noFixYet) {
                    requestNetData_get_add_by_xy();
                    listview.setRefreshing();
                }
                // Stops after one fix; onResume and the address refresh button start it again.
                locationHelper.stop();
            }

            @Override
            public void onFailed() {
                // A failure only logs, so requests keep whatever coordinates AppGlobal already
                // holds.
                Log.e(TAG, "onFailed");
            }
        });

    }

    @Override
    public void InitListener() {
        layoutAddressRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation only spins the button; locationHelper.start asks for a new fix,
                // and its onSucces updates tvAddress and stops the helper again.
                Animation ani = AnimationUtils.loadAnimation(activity, R.anim.circle);
                layoutAddressRefresh.startAnimation(ani);
                locationHelper.start();

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getItemAtPosition goes through the ListView's wrapped adapter, so header
                // rows added by the pull-to-refresh list do not shift the item.
                ShopItem item = (ShopItem) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("data", AppGlobal.parseObj(item));
                startActivity(intent);
            }
        });
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyClassifyPopup(mActivity, cbA, new MyClassifyPopup.Action() {
                    @Override
                    public void update(Category c) {
                        // Picking the category that is already active sends nothing.
                        if (!shop_category_id.equals(c.getShop_category_id())) {
                            shop_category_id = c.getShop_category_id();
                            refresh.Change();
                            requestNetDate_get_shop_by_xy();
                        }
                    }
                });
            }
        });
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the popup lists the areas of the current city
                new MyAddressPopup(mActivity, cbB,city_id,new MyAddressPopup.Action() {
                    @Override
                    public void update(ShopCounty c) {
                        if (!area_id.equals(c.getF_id())) {
                            area_id = c.getF_id();
                            refresh.Change();
                            requestNetDate_get_shop_by_xy();
                        }
                    }
                });
            }
        });
        layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MySortPopup(mActivity, cbC, new MySortPopup.Action() {
                    @Override
                    public void update(MySortPopup.Bean c) {
                        // The sort code also picks the direction in the request: "distance" is
                        // sent ascending, any other code descending.
                        if (!sort.equals(c.getCode())) {
                            sort = c.getCode();
                            refresh.Change();
                            requestNetDate_get_shop_by_xy();
                        }
                    }
                });

            }
        });

    }

    @Override
    public void InitProcess() {
        // The adapter draws listdata, and refresh calls back into requestNetDate_get_shop_by_xy
        // whenever it needs a page.
        adapter = new Adapter(activity, listdata, R.layout.layout_main_b_item);
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_get_shop_by_xy();
            }
        });
        // BOTH enables pull-down for a first page and pull-up for the next one.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Opens the loading dialog and leads into the city lookup, which closes it.
        requestNetDate_get_shop_category();
        // setRefreshing is how this class asks for a first page, both here and after the first
        // fix.
        listview.setRefreshing();
        // Registered last and unregistered in onDestroyView, so SearchEvents arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationHelper != null) {
            // Each resume asks for a fix again; only a fix made while AppGlobal has no longitude
            // reloads the city and the list.
            locationHelper.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields that were bound in InitView.
        ButterKnife.unbind(this);
        if (locationHelper != null) {
            locationHelper.stop();
        }
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchEvent event) {
        Log.e(TAG, "onMessage: " + event);
        // Kept until the next first page takes it.
        keyword = event.getTxt();
        refresh.Change();
        // Before the first fix the search waits for it: the fix's reload takes the word along.
        if (!AppGlobal.Longitude.isEmpty()) {
            requestNetDate_get_shop_by_xy();
        }
    }


    void requestNetDate_get_shop_category() {
        // Closed either by OnError here or by the OnFinal of the address request that follows.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "Shop/get_shop_category";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // Any state other than 1 keeps the old categories, and the address request follows
                // either way.
                if (obj.getInt("state") == 1) {
                    listdata_category.clear();
                    String data = obj.getString("list");
                    listdata_category.addAll(AppGlobal.parse2List(data, Category.class));
                }
                requestNetData_get_add_by_xy();

            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Every shop load comes through here: the filter popups, the city dialog, SearchEvent and
     * refresh's Action. It numbers the load, settles the search text, then posts the filters and
     * paging. The answer is parsed into a new list and passed to refresh.OnComplete together with
     * listdata.
     */
    void requestNetDate_get_shop_by_xy() {
        // Taken here on the main thread, as thread_init runs later on a worker thread.
        final int load = ++shopLoads;
        // The keyword applies to one first page and the next pages pulled up after it.
        if (refresh.ListViewFlag != AppGlobal.LIST_VIEW_LOAD_MORE || refresh.bChange) {
            shopText = keyword;
            keyword = "";
        }
        // Fixed here, so a SearchEvent that arrives while this load is in flight does not change
        // what the load sends.
        final String text = shopText;
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // The coordinates are read when thread_init runs; they are empty strings before
                // any fix.
                map.put("x", AppGlobal.Longitude);
                map.put("y", AppGlobal.Latitude);
                map.put("shop_category_id", shop_category_id);
                map.put("area_id", area_id);
                // limit_i is refresh.pageNo and limit_n is refresh.pageSize, both read when
                // thread_init runs.
                map.put("limit_i",refresh.pageNo+"");
                map.put("limit_n",""+refresh.pageSize);
                map.put("sort",sort);
                if(sort.equals("distance")){
                    map.put("sort_asc","asc");
                }else {
                    map.put("sort_asc","desc");
                }
                map.put("text",text);
                return ApiConfig.WEB_HOST + "Shop/get_shop_by_xy";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // A later load is on its way: its answer decides the list and closes the
                // pull-to-refresh state.
                if (load != shopLoads) {
                    return;
                }
                // A state other than 1, or an empty list, still reaches refresh.OnComplete with an
                // empty list, so the pull-to-refresh state is closed.
                List<ShopItem> shops = new ArrayList<>();
                JSONObject obj = new JSONObject(message);
                // A missing state or list key makes JSONObject throw JSONException.
                if (obj.getInt("state") == 1) {
                    String list = obj.getString("list");
                    if(!Utils.isNullOrEmpty(list)){
                        shops = AppGlobal.parse2List(list, ShopItem.class);
                    }
                }
                refresh.OnComplete(activity,listdata,shops);

            }
        }.start_POST();
    }

    void requestNetData_get_add_by_xy() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("x", AppGlobal.Longitude);
                map.put("y", AppGlobal.Latitude);
                return ApiConfig.WEB_HOST + "Shop/get_add_by_xy";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    JSONObject msg = obj.getJSONObject("msg");
                    msg.getString("address");
                    JSONObject area = msg.getJSONObject("area");
                    // city_id comes from msg.area.city_id; any other state leaves it as it was.
                    city_id = area.getString("city_id");
                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the dialog that requestNetDate_get_shop_category opened, whatever the
                // answer was.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Fills one layout_main_b_item row per ShopItem from listdata.
     */
    class Adapter extends CommonAdapter<ShopItem> {
        public Adapter(Context context, List<ShopItem> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ShopItem item) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            // Images are fetched from ApiConfig.HOST plus shop_img, while the API calls use
            // WEB_HOST.
            AppGlobal.loadImage_glide(activity, iv_logo, ApiConfig.HOST + item.getShop_img());
            // Distance arrives as a string and is parsed to a double; AppGlobal.formatDistance
            // turns it into the text shown. A non-numeric value makes Double.valueOf throw.
            double distance = Double.valueOf(item.getDistance());
            String distance_str = AppGlobal.formatDistance(distance);

            holder.setText(R.id.tv_name, item.getShop_name());
            // The order count is shown between the 月售 and 单 texts.
            holder.setText(R.id.tv_sell_num, "月售" + item.getOrder_num() + "单");
            holder.setText(R.id.tv_address, item.getShop_address());
            holder.setText(R.id.tv_distance, distance_str);
            RatingBar ratingBar = holder.getView(R.id.rb_progress);
            // An empty score shows no stars and no rating; a non-numeric one makes Float.valueOf
            // throw.
            if (!item.getScore().isEmpty()) {
                float score = Float.valueOf(item.getScore());
                ratingBar.setRating(score);
                holder.setText(R.id.tv_progress, "" + score);
            } else {
                ratingBar.setRating(0);
                holder.setText(R.id.tv_progress, "");
            }
            // Only the exact string "1" shows iv_vip_flag; "0", an empty string or any other text
            // hides it.
            if (item.getIs_regulars().equals("1")) {
                holder.setVisible(R.id.iv_vip_flag, true);
            }else {
                holder.setVisible(R.id.iv_vip_flag, false);
            }
        }

    }
}
