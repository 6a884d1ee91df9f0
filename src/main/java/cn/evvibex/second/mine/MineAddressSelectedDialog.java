/*
 * Shows a full-screen dialog of three wheel pickers, fills them with province, city and, if
 * enabled, county lists fetched from the server in a chain, and passes the picked entry to a
 * callback. Building the dialog requests provinces. Each province answer fills the first wheel and
 * requests that province's cities, and each city answer fills the second wheel and, with counties
 * on, requests counties. fillAdapter receives every answer, keyed by request type 1, 2 or 3, and
 * the OK button reads the indexes that the wheel listeners keep.
 */
package cn.evvibex.second.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.mine.entity.MineCountyEntity;

import com.android.volley.RequestQueue;
import com.app.util.Utils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAddressSelectedDialog extends Dialog implements DialogInterface {


    Context context;
    private View mDialogView;
    WheelView provinceWheel, cityWheel, areaWheel;
    Button cancelBtn, okBtn;

    /**
     * Replaced by a new dialog on every getInstance call, so only the latest one is held here.
     */
    private static MineAddressSelectedDialog instance;
    /**
     * Static and shared by every instance; it must be set before construction, because init sends
     * its first request at once.
     */
    public static RequestQueue requestQueue;
    /**
     * Hold the latest accepted lists; provinceIndex, cityIndex and areaIndex index into them, so
     * wheel position i matches entry i.
     */
    List<MineCountyEntity> provinceEntity, cityEntity, countyEntity;
    /**
     * Each accepted city or county list is also stored here under the parent id it was requested
     * for.
     */
    Map<String, List<MineCountyEntity>> cityMap = new HashMap<String, List<MineCountyEntity>>();
    Map<String, List<MineCountyEntity>> countyMap = new HashMap<String, List<MineCountyEntity>>();

    /**
     * provinceIndex starts at 3, so the province list must have at least four entries. areaIndex
     * is -1 while no county list, or an empty one, is shown.
     */
    int provinceIndex = 3, cityIndex = 0, areaIndex = -1;
    /**
     * Read when a city list or city pick arrives, so setting it after the cities have loaded only
     * takes effect on the next city pick.
     */
    boolean isShowCounty = false;
    IMineAddressDo iMineAddressDo;


    /**
     * Each constructor runs init, which starts the province request, so requestQueue must already
     * hold a queue.
     */
    protected MineAddressSelectedDialog(Context context) {
        super(context);
        this.context = context;
        this.init(context);
    }

    protected MineAddressSelectedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.init(context);
    }

    protected MineAddressSelectedDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.init(context);
    }

    /**
     * The queue is stored before construction, because the constructor's init uses it straight
     * away.
     */
    public static MineAddressSelectedDialog getInstance(Context context, RequestQueue queue) {
        requestQueue = queue;
        instance = new MineAddressSelectedDialog(context, R.style.mine_address_selected);
        return instance;
    }

    private void init(Context context) {
        // The placeholder entry stays on each wheel until that wheel's server answer arrives.
        ArrayList<String> waitingList = new ArrayList<String>();
        waitingList.add("等待加载...");
        mDialogView = View.inflate(context, R.layout.activity_mine_user_info_address, null);
        // Taps anywhere on the root view close the dialog; onCreate stretches the window so this
        // root covers the screen.
        mDialogView.setOnClickListener(new View.OnClickListener() {//这里设置点击外部会退出Dialog
            @Override
            public void onClick(View view) {
                MineAddressSelectedDialog.this.dismiss();
            }
        });
        provinceWheel = (WheelView) mDialogView.findViewById(R.id.m_user_info_province);
        cityWheel = (WheelView) mDialogView.findViewById(R.id.m_user_info_city);
        areaWheel = (WheelView) mDialogView.findViewById(R.id.m_user_info_area);

        cancelBtn = (Button) mDialogView.findViewById(R.id.m_address_wheel_cancel);//取消按钮
        okBtn = (Button) mDialogView.findViewById(R.id.m_address_wheel_ok);//确定按钮

        provinceWheel.setAdapter(new ArrayWheelAdapter(waitingList));//初始化省的adapter
        cityWheel.setAdapter(new ArrayWheelAdapter(waitingList));//初始化市的adapter
        areaWheel.setAdapter(new ArrayWheelAdapter(waitingList));//初始化区的adapter

        setContentView(mDialogView);
        Window dialogWindow = getWindow();
        // getWindow is used after setContentView so the animation applies to the window that now
        // holds the view.
        dialogWindow.setWindowAnimations(R.style.dialog_anim);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选完后调用初始化时的接口
                // Nothing is passed on while the needed list has not arrived or is empty.
                if (iMineAddressDo != null && (isShowCounty ? areaIndex >= 0 : cityEntity != null && !cityEntity.isEmpty())) {
                    // The county entity is changed in place, so the object inside countyEntity
                    // keeps the added province and city ids and names.
                    if (isShowCounty) {
                        MineCountyEntity mineCountyEntity = countyEntity.get(areaIndex);
                        mineCountyEntity.setProvinceId(provinceEntity.get(provinceIndex).getF_id());
                        mineCountyEntity.setProvinceName(provinceEntity.get(provinceIndex).getF_name());
                        mineCountyEntity.setCityId(cityEntity.get(cityIndex).getF_id());
                        mineCountyEntity.setCityName(cityEntity.get(cityIndex).getF_name());
                        iMineAddressDo.selectedAddress(mineCountyEntity);
                    } else {
                        iMineAddressDo.selectedAddress(cityEntity.get(cityIndex));
                    }
                }
                dismiss();
            }
        });
        // Type 1 sends no parent id, and thread_init adds no parent parameter for it.
        get_mine_address("Index/get_province", 1, null);
    }

    /**
     * Shows the province names, selects provinceIndex (initially 3, the fourth entry) and requests
     * that province's cities. Each later pick stores the index and requests cities again.
     */
    private void setProvinceAdapter(ArrayList<String> provinceList) {
        provinceWheel.setAdapter(new ArrayWheelAdapter(provinceList));
        provinceWheel.setCurrentItem(provinceIndex);
        get_mine_address("Index/get_area", 2, provinceEntity.get(provinceIndex).getF_id());
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                provinceIndex = index;
                get_mine_address("Index/get_area", 2, provinceEntity.get(provinceIndex).getF_id());
            }
        });
    }

    /**
     * Every new city list resets the pick to the first city. With counties on, it requests that
     * city's counties, and each later city pick does the same.
     */
    private void setCityAdapter(ArrayList<String> cityList) {
        cityWheel.setAdapter(new ArrayWheelAdapter(cityList));
        cityIndex = 0;
        cityWheel.setCurrentItem(cityIndex);
        if (isShowCounty)
            get_mine_address("Shop/getCounty", 3, cityEntity.get(cityIndex).getF_id());

        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityIndex = index;
                if (isShowCounty)
                    get_mine_address("Shop/getCounty", 3, cityEntity.get(cityIndex).getF_id());
            }
        });
    }

    private void setAreaAdapter(ArrayList<String> areaList) {
        areaWheel.setAdapter(new ArrayWheelAdapter(areaList));
        // An empty county list leaves nothing to pick, so areaIndex goes back to -1.
        areaIndex = -1;
        if (areaList != null && areaList.size() > 0) {
            areaIndex = 0;
            areaWheel.setCurrentItem(areaIndex);
        }
        // The listener only records the index, which the OK button reads later.
        areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                areaIndex = index;
            }
        });
    }


    /**
     * Stretching to the screen size is what lets a tap outside the wheels land on the root view
     * and dismiss the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使视图拉伸至和屏幕一样大
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(layoutParams);
    }

    /*****
     * 接口初始化
     *****/
    public void setIMineAddressDos(IMineAddressDo mineAddressDo) {
        // Without a callback, OK only dismisses the dialog.
        iMineAddressDo = mineAddressDo;
    }


    /**
     * Sends a POST carrying the session id. Type 2 adds parentId as f_pid and type 3 adds it as
     * city_id. A reply with state 1 has its "list" parsed into entities and passed to fillAdapter;
     * any other state is ignored, so the wheels keep what they showed.
     */
    private void get_mine_address(final String url, final int type, final String parentId) {
        new NetHelper(context, requestQueue) {

            @Override
            public String thread_init(Map<String, String> paramMap) {
                paramMap.put("session_id", UserServer.getSession().getSession_id());
                if (type == 2) {
                    paramMap.put("f_pid", parentId);
                } else if (type == 3) {
                    paramMap.put("city_id", parentId);
                }
                return ApiConfig.WEB_HOST + url;
            }


            @Override
            public void OnComplete(String jsonStr) throws JSONException {
                JSONObject json = new JSONObject(jsonStr);
                int state = json.getInt("state");
                if (state == 1) {
                    List<MineCountyEntity> mineCountyEntities = AppGlobal.parse2List(json.getString("list"), MineCountyEntity.class);
                    fillAdapter(type, mineCountyEntities, parentId);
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
     * For example, the user picks province A and then B. If A's city answer arrives after that,
     * its parentId no longer matches B's id, so it is dropped and the city wheel waits for B's
     * answer.
     */
    private void fillAdapter(int type, List<MineCountyEntity> mineCountyEntityList, String parentId) {
        switch (type) {
            case 1:
                provinceEntity = mineCountyEntityList;
                setProvinceAdapter(getNameList(provinceEntity));
                break;
            case 2:
                // A late answer for a province that is no longer picked is dropped.
                if (!parentId.equals(provinceEntity.get(provinceIndex).getF_id())) break;
                cityEntity = mineCountyEntityList;
                // cityEntity must be set before setCityAdapter runs, since that method requests
                // counties for the shown cities, which may be an earlier province's.
                cityMap.put(parentId, mineCountyEntityList);
                setCityAdapter(getNameList(mineCountyEntityList));
                break;
            case 3:
                // So is a late answer for a city that is no longer picked.
                if (!parentId.equals(cityEntity.get(cityIndex).getF_id())) break;
                // countyEntity is replaced only by an answer for the current city, so areaIndex
                // always refers to the list shown.
                countyEntity = mineCountyEntityList;
                countyMap.put(parentId, mineCountyEntityList);
                setAreaAdapter(getNameList(mineCountyEntityList));
                break;
        }
    }


    /**
     * Keeps the entity order, so a wheel index also picks the matching entity.
     */
    private ArrayList<String> getNameList(List<MineCountyEntity> mineCountyEntityList) {
        ArrayList<String> names = new ArrayList<String>();
        for (MineCountyEntity mineCountyEntity : mineCountyEntityList)
            names.add(mineCountyEntity.getF_name());
        return names;
    }

    /**
     * Hides or shows the county wheel and switches the OK button between passing a county and
     * passing a city.
     */
    public void setIsShowCounty(boolean isShowCounty) {
        this.isShowCounty = isShowCounty;
        if (isShowCounty)
            areaWheel.setVisibility(View.VISIBLE);
        else
            areaWheel.setVisibility(View.GONE);
    }


    /**
     * Receives the picked county, carrying its province and city, or the picked city when counties
     * are off.
     */
    public interface IMineAddressDo {
        void selectedAddress(MineCountyEntity mineCountyEntity);
    }
}
