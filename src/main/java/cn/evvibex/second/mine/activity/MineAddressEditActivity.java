/*
 * Shows a form to create or edit a shipping address and sends it to the server. InitView reads an
 * optional address entity from the intent, binds the views and, when the entity exists, fills the
 * form and the province, city and county ids from it. The area row opens a picker dialog whose
 * callback overwrites those same three ids and the area text. The title bar's action button runs
 * checkData, which posts through user_create_address only once every check passes, while the
 * delete row calls user_del_address; both close the activity after broadcasting a refresh when the
 * server answers with state 1.
 */
package cn.evvibex.second.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.MineAddressSelectedDialog;
import cn.evvibex.second.mine.entity.MineAddressEntity;
import cn.evvibex.second.mine.entity.MineCountyEntity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAddressEditActivity extends BaseActivity {

    /**
     * Region ids sent with the form; these starting values are what a new address submits if the
     * user never opens the area picker, and they are replaced by the entity's ids in InitView or
     * by the picker's choice.
     */
    String province_id = "320000";
    String city_id = "320100";
    String county_id = "320114";

    @Bind(R.id.m_address_contact)
    EditText mAddressContact;
    @Bind(R.id.m_address_sex_man)
    RadioButton mAddressSexMan;
    @Bind(R.id.m_address_sex_female)
    RadioButton mAddressSexFemale;
    @Bind(R.id.m_address_phone)
    EditText mAddressPhone;
    @Bind(R.id.m_address_phone_layout)
    LinearLayout mAddressPhoneLayout;
    @Bind(R.id.m_address_area_label)
    TextView mAddressAreaLabel;
    @Bind(R.id.m_address_area)
    TextView mAddressArea;
    @Bind(R.id.m_address_area_layout)
    LinearLayout mAddressAreaLayout;
    @Bind(R.id.m_address_detail_label)
    TextView mAddressDetailLabel;
    @Bind(R.id.m_address_detail)
    EditText mAddressDetail;
    @Bind(R.id.m_address_detail_layout)
    LinearLayout mAddressDetailLayout;
    @Bind(R.id.m_address_default_label)
    TextView mAddressDefaultLabel;
    @Bind(R.id.m_address_default)
    ToggleButton mAddressDefault;
    @Bind(R.id.m_address_default_layout)
    RelativeLayout mAddressDefaultLayout;
    @Bind(R.id.m_address_del_label)
    TextView mAddressDelLabel;
    @Bind(R.id.m_address_del_layout)
    LinearLayout mAddressDelLayout;
    /**
     * Address being edited, or null when the screen creates a new one; its presence decides
     * whether the delete row is shown and whether address_id is sent on save.
     */
    MineAddressEntity.ListEntity addressDetails;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_address_edit;
    }

    @Override
    public void InitView() {
        // The entity is read and the views bound before the null check below, since the prefill
        // writes into the bound fields.
        addressDetails = (MineAddressEntity.ListEntity) getIntent().getSerializableExtra("key_mine_address_detail_entity");
        ButterKnife.bind(MineAddressEditActivity.this);

        if (addressDetails != null) {
            province_id = addressDetails.getProvince_id();
            city_id = addressDetails.getCity_id();
            county_id = addressDetails.getCounty_id();

            // Delete is offered only when an existing address was passed in.
            mAddressDelLayout.setVisibility(View.VISIBLE);
            mAddressContact.setText(addressDetails.getConsignee());
            mAddressDetail.setText(addressDetails.getAddress());
            mAddressPhone.setText(addressDetails.getPhone_number());
            // Names are joined with no separator, so province A, city B and county C show as ABC,
            // the same format the picker callback writes.
            mAddressArea.setText(addressDetails.getProvince_name() + "" + addressDetails.getCity_name() + "" + addressDetails.getCounty_name());
            // Only the value "2" selects female; null, empty or any other value falls back to
            // male, matching the "1"/"2" mapping used when saving.
            if (!TextUtils.isEmpty(addressDetails.getSex()) && addressDetails.getSex().equals("2")) {
                mAddressSexFemale.setChecked(true);
            } else {
                mAddressSexMan.setChecked(true);
            }
            mAddressDefault.setChecked(addressDetails.getIs_default().equals("1"));
        }
    }

    @Override
    public void InitListener() {
        // The title text comes from the intent; the first listener just closes the screen, the
        // second validates and saves.
        UIHelper.initTitleBar(activity, "", getIntent().getStringExtra("key_mine_address_detail_title"), R.mipmap.icon_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAddressEditActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });

        mAddressDelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_del_address();
            }
        });
        mAddressAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is asked to include the county level so all three ids are available
                // when selectedAddress fires; the callback stores them for the next save and
                // rewrites the area text.
                final MineAddressSelectedDialog addressSelectedDialog = MineAddressSelectedDialog.getInstance(activity, requestQueue);
                addressSelectedDialog.setIsShowCounty(true);
                addressSelectedDialog.setIMineAddressDos(new MineAddressSelectedDialog.IMineAddressDo() {
                    @Override
                    public void selectedAddress(MineCountyEntity mineCountyEntity) {
                        province_id = mineCountyEntity.getProvinceId();
                        city_id = mineCountyEntity.getCityId();
                        county_id = mineCountyEntity.getF_id();
                        mAddressArea.setText(mineCountyEntity.getProvinceName() + mineCountyEntity.getCityName() + mineCountyEntity.getF_name());
                    }
                });
                addressSelectedDialog.show();
            }
        });
    }

    @Override
    public void InitProcess() {

    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing only that hint; for
     * example a filled contact with an empty phone shows the phone hint and sends nothing. The
     * text fields are checked as typed, so a value of only spaces passes.
     */
    private void checkData() {
        if (TextUtils.isEmpty(mAddressContact.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_contact_hint));
        } else if (TextUtils.isEmpty(mAddressPhone.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_phone_hint));
        } else if (TextUtils.isEmpty(mAddressDetail.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_details_hint));
        } else if (TextUtils.isEmpty(province_id)) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_province_hint));
        } else if (TextUtils.isEmpty(city_id)) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_city_hint));
        } else if (TextUtils.isEmpty(county_id)) {
            Utils.showToastShort(activity, getString(R.string.mine_edit_address_county_hint));
        } else {
            user_create_address();
        }
    }


    /**
     * Posts the whole form to WEB_HOST plus a path taken from the intent, so the caller chooses
     * the endpoint; address_id is added only when editing. Sex is sent as 1 for male and 2
     * otherwise, is_default as 1 or 0. The loading dialog shown first is dismissed in OnComplete
     * before parsing and again in OnFinal.
     */
    void user_create_address() {

        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> param) {
                param.put("user_id", UserServer.getUser().getUser_id());
                param.put("consignee", mAddressContact.getText().toString());
                param.put("address", mAddressDetail.getText().toString());
                param.put("phone_number", mAddressPhone.getText().toString());
                param.put("sex", mAddressSexMan.isChecked() ? "1" : "2");
                param.put("province_id", province_id);
                param.put("city_id", city_id);
                param.put("county_id", county_id);
                param.put("is_default", mAddressDefault.isChecked() ? "1" : "0");
                param.put("session_id", UserServer.getSession().getSession_id());
                if (addressDetails != null) {
                    param.put("address_id", addressDetails.getAddress_id());
                }

                return ApiConfig.WEB_HOST + getIntent().getStringExtra("key_mine_address_detail_request_url");
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject object = new JSONObject(response);
                // getInt throws JSONException when state is missing or not numeric; any state
                // other than 1 leaves the form open with no message.
                int state = object.getInt("state");
                if (state == 1) {
                    sendBroadcast(new Intent("action_mine_refresh_address"));
                    finish();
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
     * Sends the address_id of the entity being edited to the fixed User/del_address path; the
     * response is handled like a save, broadcasting the refresh action and closing on state 1.
     */
    void user_del_address() {

        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> param) {
                if (addressDetails != null) {
                    param.put("address_id", addressDetails.getAddress_id());
                }

                return ApiConfig.WEB_HOST + "User/del_address";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject object = new JSONObject(response);
                int state = object.getInt("state");
                if (state == 1) {
                    sendBroadcast(new Intent("action_mine_refresh_address"));
                    finish();
                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();


    }
}
