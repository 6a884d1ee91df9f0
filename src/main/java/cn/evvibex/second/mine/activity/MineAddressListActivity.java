/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list loaded from the server,
 * and lets the user add, edit or pick one. InitView binds the views and registers a refresh
 * receiver. InitListener wires the title bar and row taps, and InitProcess builds the adapter over
 * mineAddressEntities and starts the first load. Each successful load also copies the default
 * address into the cached user and saves it to disk, or blanks it when there are no addresses.
 * Leaving through onBack hands the default address back to the caller as the activity result.
 */
package cn.evvibex.second.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.Refresh;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.entity.MineAddressEntity;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAddressListActivity extends BaseActivity {

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_left) TextView tvLeft;
    @Bind(R.id.layout_left) LinearLayout layoutLeft;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_right) TextView tvRight;
    @Bind(R.id.iv_right) ImageView ivRight;
    @Bind(R.id.layout_right) LinearLayout layoutRight;
    @Bind(R.id.cb_right) CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox) LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view) LinearLayout layoutRootView;
    @Bind(R.id.listview) PullToRefreshListView listview;

    /**
     * Holds the last response whose state was 1. It stays null until such a load completes, and
     * onBack checks for that.
     */
    private MineAddressEntity mineAddressEntity;


    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_black_list;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // Any broadcast with this action reloads the list. The registration is undone in
        // onDestroy, so the two calls must stay paired.
        registerReceiver(refreshReceiver,new IntentFilter("action_mine_refresh_address"));
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_info_shipping_address), R.mipmap.icon_add,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBack();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing a null entity makes toAddressDetails open the editor in add
                        // mode.
                        toAddressDetails("User/add_address",null);
                    }
                });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching screen picks the behaviour: "1" returns the tapped address as the
                // result and closes, "2" opens it for editing, and any other value makes the tap
                // do nothing.
                String type = getIntent().getStringExtra("type");
                switch (type){
                    case "1": {
                        Intent intent = new Intent();
                        // The list positions start one row before the first address, so position -
                        // 1 gives the adapter index. Tapping the first address gives position 1
                        // and therefore item 0.
                        intent.putExtra("key_mine_address_detail_entity", addressAdapter.getItem(position - 1));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    case "2": {
                        MineAddressEntity.ListEntity bean = addressAdapter.getItem(position - 1);
                        toAddressDetails("User/edit_address", bean);
                        break;
                    }
                }
            }
        });
    }

    Refresh refresh = new Refresh();
    AddressAdapter addressAdapter;

    @Override
    public void InitProcess() {
        // The adapter wraps mineAddressEntities directly, so the rows show whatever refresh writes
        // into that list.
        addressAdapter = new AddressAdapter(activity,mineAddressEntities,R.layout.activity_mine_address_list_item);
        listview.setAdapter(addressAdapter);
        refresh.init(activity, listview, addressAdapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                user_address_list();
            }
        });
        // Only a pull down from the top triggers requestNetDate, and that reloads the whole list
        // through user_address_list.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        user_address_list();
    }



    List<MineAddressEntity.ListEntity> mineAddressEntities = new ArrayList<>();
    /**
     * 获取收货地址
     */
    void user_address_list() {
        // The dialog cannot be cancelled. It is closed both in OnComplete and in OnFinal, so it
        // goes away even when the response is not parsed.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // Both values are read from UserServer's cached user and session.
                map.put( "user_id", UserServer.getUser().getUser_id());
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/user_address";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                // Any other state leaves both the shown list and the stored default address
                // unchanged.
                if (state != 1) {
                    return;
                }

                mineAddressEntity = AppGlobal.parse(message,MineAddressEntity.class);
                // Passes the fresh entries to refresh together with the adapter's backing list.
                refresh.OnComplete(activity,mineAddressEntities,mineAddressEntity.getList());
                //同步收货地址
                for (int i = 0; i < mineAddressEntity.getList().size(); i++) {
                    MineAddressEntity.ListEntity listEntity = mineAddressEntity.getList().get(i);
                    if (listEntity.getIs_default().equals("1")) {
                        User user = UserServer.getUser();
                        User.AddressEntity addressEntity = user.getAddress();
                        addressEntity.setAddress_id(listEntity.getAddress_id());
                        addressEntity.setAddress(listEntity.getAddress());
                        addressEntity.setProvince_name(listEntity.getProvince_name());
                        addressEntity.setCity_name(listEntity.getCity_name());
                        addressEntity.setCounty_name(listEntity.getCounty_name());
                        addressEntity.setPhone_number(listEntity.getPhone_number());
                        addressEntity.setConsignee(listEntity.getConsignee());
                        UserServer.saveUserToDisk(activity, user);
                    }
                }
                //同步收货地址
                if (mineAddressEntity.getList().size() == 0) {
                    User user = UserServer.getUser();
                    User.AddressEntity addressEntity = user.getAddress();
                    addressEntity.setAddress_id("");
                    addressEntity.setAddress("");
                    addressEntity.setProvince_name("");
                    addressEntity.setCity_name("");
                    addressEntity.setCounty_name("");
                    addressEntity.setPhone_number("");
                    addressEntity.setConsignee("");
                    UserServer.saveUserToDisk(activity, user);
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
     * Each row shows the consignee, the phone number and the combined address text. The default
     * marker is visible only when is_default equals "1".
     */
    class AddressAdapter extends CommonAdapter<MineAddressEntity.ListEntity> {

        public AddressAdapter(Context context,List<MineAddressEntity.ListEntity> datas,int layoutId) {
            super(context,datas,layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MineAddressEntity.ListEntity bean) {
            holder.setText(R.id.m_address_contact_name, bean.getConsignee());
            holder.setText(R.id.m_address_contact_phone, bean.getPhone_number());
            holder.setText(R.id.m_address_contact_address, bean.getDetailsAddress());
            if ("1".equals(bean.getIs_default())) {
                holder.getView(R.id.m_address_contact_default).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.m_address_contact_default).setVisibility(View.GONE);
            }
            // The listener captures this row's bean, so pressing edit opens the address shown in
            // that row, the same way a type "2" tap does.
            holder.getView(R.id.m_address_edit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toAddressDetails("User/edit_address", bean);
                }
            });
        }
    }

    /**
     * 添加 API = User/add_address
     * 修改 API = User/edit_address
     */
    private void toAddressDetails(String requestUrl, MineAddressEntity.ListEntity addressDetails) {
        // requestUrl is passed on as an extra for the editor. A non-null entity selects the edit
        // title and carries the entry; null selects the add title.
        Intent intent = new Intent();
        intent.setClass(this, MineAddressEditActivity.class);
        intent.putExtra("key_mine_address_detail_request_url", requestUrl);
        if (addressDetails != null) {
            intent.putExtra("key_mine_address_detail_entity", addressDetails);
            intent.putExtra("key_mine_address_detail_title", getString(R.string.mine_address_edit_title));
        } else {
            intent.putExtra("key_mine_address_detail_title", getString(R.string.mine_address_add_title));
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBack, so it sets the same result as the title bar's
        // back button.
        onBack();
    }

    RefreshReceiver refreshReceiver = new RefreshReceiver();
    class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from the server. The loading dialog and the default-address sync run again,
            // just as on the first load.
            user_address_list();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in InitView.
        unregisterReceiver(refreshReceiver);
    }

    void onBack() {
        // Scans for the first entry marked default and stops there. addressEntity stays null only
        // when the adapter has no items.
        MineAddressEntity.ListEntity addressEntity = null;
        for (int i = 0; i < addressAdapter.getCount(); i++) {
            addressEntity = addressAdapter.getItem(i);
            if (addressEntity.getIs_default().equals("1")) {
                break;
            }
        }

        if (addressEntity != null) {
            Intent intent = new Intent();
            intent.putExtra("key_mine_address_detail_entity", addressEntity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A result is set here only after a successful load returned no addresses; the caller
            // then receives an entity with every field blank. If no load has succeeded yet, the
            // screen closes with no result set.
            if (mineAddressEntity != null && mineAddressEntity.getList().size() == 0) {
                MineAddressEntity.ListEntity noAddressEntity = new MineAddressEntity.ListEntity();
                noAddressEntity.setAddress_id("");
                noAddressEntity.setProvince_name("");
                noAddressEntity.setCity_name("");
                noAddressEntity.setCounty_name("");
                noAddressEntity.setAddress("");
                noAddressEntity.setPhone_number("");
                noAddressEntity.setConsignee("");
                Intent intent = new Intent();
                intent.putExtra("key_mine_address_detail_entity", noAddressEntity);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
