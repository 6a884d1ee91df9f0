/*
 * Lists the accounts on the user's black list and lets a long press remove one. InitProcess
 * creates the adapter over listdata, takes the contact service from the IM kit, and then requests
 * the list from the server. Removal takes two steps in order. First the contact is removed through
 * the IM contact service. Only that call's success callback sends the server request, and the
 * server's success then drops the entry from listdata.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.bean.Black;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineBlackListActivity extends BaseActivity {

    @Bind(R.id.iv_left)     ImageView ivLeft;
    @Bind(R.id.tv_left)     TextView tvLeft;
    @Bind(R.id.layout_left) LinearLayout layoutLeft;
    @Bind(R.id.tv_title)    TextView tvTitle;
    @Bind(R.id.tv_right)    TextView tvRight;
    @Bind(R.id.iv_right)    ImageView ivRight;
    @Bind(R.id.layout_right)    LinearLayout layoutRight;
    @Bind(R.id.cb_right)    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)   LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)    LinearLayout layoutRootView;
    @Bind(R.id.listview)    PullToRefreshListView listview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_black_list;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
    }

    @Override
    public void InitListener() {
        // The title bar gets a back action only; no right-side icon or listener is passed.
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_setting_black_list), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineBlackListActivity.this.finish();
            }
        }, null);
    }
    BlackAdapter adapter;
    @Override
    public void InitProcess() {

        adapter = new BlackAdapter(activity,listdata,R.layout.activity_mine_black_list_item);
        listview.setAdapter(adapter);

        // This must be set before any row can be long-pressed, because the confirm action calls
        // removeBlackContact on it.
        contactService = AppGlobal.getIMKit(activity).getContactService();
        requestNetData_get_black_list();
    }

    List<Black> listdata = new ArrayList<>();
    void requestNetData_get_black_list(){
        Utils.showLoadingDialog(activity,R.string.common_loading,false);
        new NetHelper(activity,mRequestQueue){
            @Override
            public String thread_init(Map<String, String> map) {
                // No parameters are put into the map, so the request carries only the endpoint.
                return ApiConfig.WEB_HOST + "Im/get_black_list";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state")==1){
                    String list = obj.getString("list");
                    // An empty list string shows the no-data toast and keeps whatever listdata
                    // already held. A non-empty one replaces listdata completely before the
                    // adapter is notified.
                    if (!list.isEmpty()){
                        List<Black> listdata_temp = AppGlobal.parse2List(list, Black.class);
                        listdata.clear();
                        listdata.addAll(listdata_temp);
                        adapter.notifyDataSetChanged();
                    }else {
                        Utils.showToastShort(activity,"无数据~");
                    }
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
    void requestNetData_make_black(final Black bean){
        Utils.showLoadingDialog(activity,R.string.common_loading,false);
        new NetHelper(activity,activity.mRequestQueue){
            @Override
            public String thread_init(Map<String, String> map) {
                // The account's phone number is sent as user_id, with action "del" to remove the
                // entry.
                map.put("user_id",bean.getPhone_num());
                map.put("action","del");
                return ApiConfig.WEB_HOST + "Im/make_black";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state")==1){
                    // Removes the entry equal to the captured bean. The success toast appears only
                    // for state 1.
                    listdata.remove(bean);
                    adapter.notifyDataSetChanged();
                    Utils.showToastShort(activity,"取消成功");
                }else {
                    Utils.showToastShort(activity,"取消失败");
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    class BlackAdapter extends CommonAdapter<Black> {

        public BlackAdapter(Context context, List<Black> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final Black bean) {
            holder.setText(R.id.m_setting_black_name,bean.getName());
            // The date line is formatted from a string resource, with add_time as its argument.
            holder.setText(R.id.m_setting_black_date,getString(R.string.mine_setting_black_date,bean.getAdd_time()));

            RelativeLayout layout_black_list_root_view = holder.getView(R.id.layout_black_list_root_view);
            layout_black_list_root_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The first listener runs when the user confirms. The second is a cancel that
                    // does nothing.
                    Utils_Dialog.ShowTips(activity, "解除黑名单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            contactService.removeBlackContact(bean.getPhone_num(), "YOUR_IM_APP_KEY", new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    requestNetData_make_black(bean);

                                }

                                // On an IM error nothing happens: the server is not called and the
                                // row stays in the list.
                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onProgress(int i) {
                                }
                            });
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            ImageView iv = holder.getView(R.id.m_setting_black_photo);
            // The head image URL is HOST followed by the relative head_img path, and
            // default_userimg is the placeholder image.
            AppGlobal.loadImage_glideCenterInside(activity,iv, ApiConfig.HOST+bean.getHead_img(),R.mipmap.default_userimg);
        }
    }

    /**
     * Set in InitProcess and null until then.
     */
    private IYWContactService contactService;



}
