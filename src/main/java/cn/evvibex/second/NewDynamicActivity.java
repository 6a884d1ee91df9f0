/*
 * Lets the user write a post with a type, a city and optional photos, send it to the server, and
 * then close the screen with a refresh flag set. On start, three requests run in a chain under one
 * loading dialog. Post types fill the spinner, the device coordinates are turned into a city, and
 * that city's province loads the city list behind the picker. send checks the text, uploads any
 * picked photos first, and then posts the content, type id, user id, city id and image list.
 * Picked photos reach imagePathList through onActivityResult. The city fields are shared by the
 * location request, the picker and the final post.
 */
package cn.evvibex.second;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.adapter.SpinnerArrayAdapter;
import cn.evvibex.second.bean.CityNew;
import cn.evvibex.second.bean.DynamicType;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.bigkoo.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.MultiPickResultView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewDynamicActivity extends BaseActivity {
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

    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;

    @Bind(R.id.layout_select_address)
    LinearLayout layoutSelectAddress;

    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.sp_dynamic_type)
    Spinner spDynamicType;

    @Bind(R.id.tv_select_loc)
    TextView tvSelectLoc;
    @Bind(R.id.multiPickResultView)
    MultiPickResultView multiPickResultView;


    /**
     * Post types kept in the same order as their titles in the spinner, so the selected spinner
     * text can be matched back to an id when posting.
     */
    List<DynamicType> listdata_type = new ArrayList<>();
    /**
     * Cities shown in the picker, without entries whose F_id is "0". Picker position i is element
     * i of this list.
     */
    ArrayList<CityNew> listdata_loc = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * City last chosen in the picker. It stays null until a choice is made.
     */
    private CityNew cityNew_cur;
    String theme_id = "";
    /**
     * Comma-joined image names returned by the upload. It starts empty and changes only when an
     * upload succeeds.
     */
    String imgs = "";
    String content = "";

    /**
     * These start empty and are set from the coordinate lookup. A picker choice later overwrites
     * city_id, and city_id is the value the post sends.
     */
    String city_id = "";
    String city_name = "";
    String province = "";

    /**
     * Paths of the picked photos, replaced from the photo view on each activity result. send
     * decides from this list's size whether to upload first.
     */
    List<String> imagePathList = new ArrayList<String>();

    @Override
    public Object InitLayout() {
        return R.layout.activity_new_dynamic;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "发布", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        send();
                    }
                }
        );
        // Ties the photo view to this activity, whose onActivityResult passes picker results back
        // to it.
        multiPickResultView.init(this, 1, null);
    }

    @Override
    public void InitListener() {
        layoutSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only after the city list has loaded, so a tap before then does
                // nothing.
                if (pvOptions != null) {
                    pvOptions.show();

                }
            }
        });
    }

    @Override
    public void InitProcess() {
        // Starts the request chain. The loading dialog it opens is closed by whichever request
        // ends the chain.
        requestNetData_proble_type();
    }

    void requestNetData_proble_type() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, this.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "Problem/proble_type";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Starts empty, so a state other than 1 still clears the old types and leaves the
                // spinner with no entries.
                List<DynamicType> listdata_temp = new ArrayList<DynamicType>();
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    String list = obj.getString("list");
                    listdata_temp = AppGlobal.parse2List(list, DynamicType.class);
                }
                listdata_type.clear();
                listdata_type.addAll(listdata_temp);

                // Each title goes into the array at the same index as its type. For example, types
                // A and B give the array ["A","B"], which keeps spinner positions aligned with
                // listdata_type.
                String[] array = new String[listdata_type.size()];

                for (int i = 0; i < listdata_type.size(); i++) {
                    array[i] = listdata_type.get(i).getTitle();
                }
                SpinnerArrayAdapter adapter_type = new SpinnerArrayAdapter(activity, array);
                spDynamicType.setAdapter(adapter_type);

                // The location request runs only after the types are in place. The dialog stays
                // open for it.
                requestNetData_get_add_by_xy();

            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                // A failed type request ends the chain, so the dialog is closed here.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


    void requestNetData_get_add_by_xy() {
        new NetHelper(activity, this.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // The coordinates come from shared global values and are sent as x and y.
                map.put("x", AppGlobal.Longitude);//:经度
                map.put("y", AppGlobal.Latitude);//:纬度
                return ApiConfig.WEB_HOST + "Shop/get_add_by_xy";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    JSONObject msg = obj.getJSONObject("msg");
                    msg.getString("address");
                    JSONObject area = msg.getJSONObject("area");
                    city_id = area.getString("city_id");
                    city_name = area.getString("city_name");
                    province = area.getString("province");
                    // The province name is sent as f_pid, and the dialog is left open for that
                    // request to close.
                    requestNetDate_get_area(province);
                    tvSelectLoc.setText(city_name);

                } else {
                    // No place for the coordinates: the chain ends here, and so does its dialog.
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

    void requestNetDate_get_area(final String f_pid) {
        new NetHelper(activity, this.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("f_pid", f_pid);
                return ApiConfig.WEB_HOST + "Index/get_area";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("state");
                if (code == 1) {
                    String list = obj.getString("list");
                    List<CityNew> listdata_temp = AppGlobal.parse2List(list, CityNew.class);
                    listdata_loc.clear();
                    // Both loops apply the same F_id filter to the same list, so cityNames[i] and
                    // listdata_loc[i] name the same city. For example, F_ids "0", "12" and "15"
                    // give two entries, and picker index 0 maps to F_id "12".
                    for (int i = 0; i < listdata_temp.size(); i++) {
                        CityNew n = listdata_temp.get(i);
                        if (!n.getF_id().equals("0")) {
                            listdata_loc.add(n);
                        }
                    }
                    final ArrayList<String> cityNames = new ArrayList<>();
                    for (int i = 0; i < listdata_temp.size(); i++) {
                        CityNew n = listdata_temp.get(i);
                        if (!n.getF_id().equals("0")) {
                            cityNames.add(n.getF_name());
                        }
                    }
                    // Only the first successful response creates the picker and gives it its
                    // names.
                    if (pvOptions == null) {
                        pvOptions = new OptionsPickerView<String>(activity);
                        pvOptions.setPicker(cityNames);
                        pvOptions.setTitle("选择城市");
                        // The picker opens with the entry at index 1 selected.
                        pvOptions.setSelectOptions(1);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // options1 is a picker position and indexes the filtered list
                                // directly. city_id is taken from the chosen city, replacing the
                                // value from the coordinate lookup.
                                cityNew_cur = listdata_loc.get(options1);
                                String tx = cityNew_cur.getF_name();
                                Log.e("NetHelper", tx);
                                city_id = cityNew_cur.getF_id();
                                tvSelectLoc.setText(tx);
                            }
                        });

                    }
                }


            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the loading dialog opened when the chain began, since this request is the
                // last in the chain.
                Utils.dismissLoadingDialog();

            }
        }.start_POST();
    }

    void send() {
        // The text is trimmed first, so input of only spaces counts as empty and is refused with a
        // toast.
        content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            Utils.showToastShort(activity, "请输入有效内容");
        } else {
            //检验 如果 有图片 则先上传图片
            if (imagePathList.size() > 0) {
                // uploadIndex shows its own dialog and, once the upload is accepted, sends the
                // post itself.
                uploadIndex(imagePathList);
            } else {
                //没有图片
                Utils.showLoadingDialog(activity, R.string.common_wait, false);
                // The post is sent with imgs as it stands, which starts as the empty string.
                requestNetDate_post_ing(content);
            }
        }
    }

    /**
     * 上传指定imagePathList
     *
     * @param imagePathList
     */
    public void uploadIndex(List<String> imagePathList) {
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        RequestParams params = new RequestParams(ApiConfig.WEB_HOST + "Upload/index");
        params.addBodyParameter("path", "app_img");
        params.addBodyParameter("water", "0");
        params.setMultipart(true);
        // All photos go in one multipart request, with fields file0, file1 and so on (one per
        // path), next to fixed path and water values.
        for (int i = 0; i < imagePathList.size(); i++) {
            params.addBodyParameter("file" + i, new File(imagePathList.get(i)), null);
            Log.e(TAG, "imagePath=" + imagePathList.get(i));
        }
        Log.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.getInt("state") == 1) {
                        JSONArray imageArr = jsonObj.getJSONArray("imgs");
                        StringBuffer sb = new StringBuffer();
                        // Returned names are joined with commas, adding a comma only once the
                        // buffer has text. For example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
                        for (int i = 0; i < imageArr.length(); i++) {
                            if (sb.toString().length() > 0) {
                                sb.append(",");
                            }
                            sb.append(imageArr.getString(i));
                        }
                        imgs = sb.toString();
                        // The post uses the content field set by send.
                        requestNetDate_post_ing(content);
                    } else {
                        // A refused upload closes the dialog and shows the server's msg, and
                        // nothing is posted.
                        Utils.dismissLoadingDialog();
                        Utils.showToastShort(activity, jsonObj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "----------onError----------");
                ex.printStackTrace();
                Log.e(TAG, "----------onError----------");
                // A failed upload only shows a toast, and the post is not sent.
                Toast.makeText(x.app(), "上传失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e(TAG, "-----------onCancelled---------");
                cex.printStackTrace();
                Log.e(TAG, "-----------onCancelled---------");
                Toast.makeText(x.app(), "上传取消", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils runs this after success, error or cancel, so the upload dialog is closed
                // on every outcome.
                Utils.dismissLoadingDialog();
                Log.e(TAG, "-------onFinished-------------");

            }
        });
    }

    void requestNetDate_post_ing(final String content) {
        new NetHelper(activity, this.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // theme_id comes from comparing the spinner's selected item, cast to String, with
                // each type's title. With repeated titles the last match wins. With no match,
                // theme_id keeps its previous value, which starts empty.
                for (int i = 0; i < listdata_type.size(); i++) {
                    DynamicType type = listdata_type.get(i);
                    String str = (String) spDynamicType.getSelectedItem();
                    if (str.equals(type.getTitle())) {
                        theme_id = type.getId();
                    }
                }
                map.put("content", content);
                map.put("theme_id", theme_id);
                // The user id is read from the user held by UserServer at the moment the post is
                // built.
                map.put("user_id", UserServer.getUser().getUser_id());
                map.put("city_id", city_id);
                map.put("img", imgs);


                return ApiConfig.WEB_HOST + "Problem/post_ing";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // The list field is shown as a toast for any state. Only state 1 sets the shared
                // refresh flag and closes this screen.
                Utils.showToastShort(activity, obj.getString("list"));
                if (obj.getInt("state") == 1) {
                    AppGlobal.RefreshDynamic = true;
                    Log.e("message", "finish");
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo view handles the result first, and then its photo list replaces imagePathList,
        // so send sees the current selection.
        multiPickResultView.onActivityResult(requestCode, resultCode, data);
        imagePathList = multiPickResultView.getPhotos();
    }
}
