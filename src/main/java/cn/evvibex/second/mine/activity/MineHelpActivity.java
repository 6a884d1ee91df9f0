/*
 * Shows a help centre made of a list of article titles fetched from User/help_list and a phone
 * line that opens the dialer. InitView binds the views and starts the request. On state 1 the
 * response is parsed into MineHelpEntity and its list is fed to HelpAdapter. Tapping a row's title
 * opens MineHelpDetailActivity with that article's title and url.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.entity.MineHelpEntity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineHelpActivity extends BaseActivity {

    @Bind(R.id.m_setting_help_phone)
    TextView    mSettingHelpPhone;
    @Bind(R.id.listview)
    ListView    listview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_help;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        user_help_list();
    }

    @Override
    public void InitListener() {
        // Only a left back action is set; the right icon and its click handler are null.
        UIHelper.initTitleBar(activity,"",getString(R.string.mine_setting_help_title), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
        mSettingHelpPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the phone text offers a fixed number in the dialer.
                callPhone(activity, "4000000000");
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    void toHelpDetail(String title,String url) {
        Intent intent = new Intent();
        intent.setClass(this, MineHelpDetailActivity.class);
        // Title and url travel as string extras under these two keys.
        intent.putExtra("key_mine_help_detail_title", title);
        intent.putExtra("key_mine_help_detail_url",url);
        startActivity(intent);
    }

    //帮助列表
    void user_help_list(){
        Utils.showLoadingDialog(activity,getResources().getString(R.string.common_loading),false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/help_list";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("state");
                // Other states leave the list without an adapter, and the loading dialog is
                // dismissed.
                if (state == 1) {
                    MineHelpEntity mineHelpEntity = AppGlobal.parse(response, MineHelpEntity.class);
                    fillView(mineHelpEntity);
                }
            }
            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    private void fillView(MineHelpEntity mineHelpEntity) {
        // Replaces any earlier adapter with a new one over the parsed list; each row uses
        // activity_mine_help_item.
        listview.setAdapter(new HelpAdapter(MineHelpActivity.this, mineHelpEntity.getList(), R.layout.activity_mine_help_item));
    }

    class HelpAdapter extends CommonAdapter<MineHelpEntity.ListEntity> {

        public HelpAdapter(Context context, List<MineHelpEntity.ListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MineHelpEntity.ListEntity bean) {
            ((TextView) holder.getView(R.id.m_setting_help_pay)).setText(bean.getArticle_title());
            // The text and listener are set on every call, so the listener captures the bean
            // passed in this call and replaces any listener the view had before.
            holder.getView(R.id.m_setting_help_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHelpDetail(bean.getArticle_title(),bean.getUrl());
                }
            });
        }
    }

    public void callPhone(Context context, String phoneNo) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        // Devices that report no phone radio get a toast instead of the dialer.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            Utils.showToastShort(activity,getString(R.string.mine_help_no_phone));
            return;
        }
        String tel = "tel:" + phoneNo;
        Uri uri = Uri.parse(tel);
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }
}
