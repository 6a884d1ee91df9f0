/*
 * Hosts the main screen's four tab pages and the bottom button bar that switches among them.
 * selectPage is the only place that changes the shown page and restyles the bar, and it is reached
 * from tab clicks, from the launching or new intent through handleIntent, and after an IM login in
 * requestNetData_im_login. The bar's child positions include a center slot, so page indexes 2 and
 * 3 map to one child position further along. Lifecycle calls are forwarded to the FragmentTabs
 * helper.
 */
package cn.evvibex.second;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.evvibex.second.bean.SearchEvent;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.MineFragment;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.taobao.openimui.FragmentTabs;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    /**
     * A new intent for the running activity goes through the same handling as the launching one in
     * InitProcess.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    void handleIntent(Intent intent){
        // Without a cur_page extra page 1 is shown; a bOpenOrderList flag also opens the order
        // list, and a non-empty keyword is posted to EventBus subscribers as a SearchEvent.
        int pos = intent.getIntExtra("cur_page", 1);
        selectPage(pos);


        if(intent.getBooleanExtra("bOpenOrderList",false)){
            UIHelper.startOrderList(activity);
        }

        String txt = intent.getStringExtra("keyword");
        if(!Utils.isNullOrEmpty(txt)) {
            final SearchEvent event = new SearchEvent();
            event.setTxt(txt);
            // Posted from the view queue, so a newly created shops page has registered first.
            layout_content.post(new Runnable() { public void run() { EventBus.getDefault().post(event); } });
        }
    }

    private RadioButton rb_a;
    private RadioButton rb_b;
    private RadioButton rb_c;
    private RadioButton rb_d;
    private LinearLayout radiogroup;
    private RadioButton rb_center;


    /**
     * Page fragments by page index 0 to 3, filled in InitProcess.
     */
    Fragment[] array_fragment = new Fragment[4];
    FragmentTabs tabs = new FragmentTabs();


    /**
     * Indexed by child position in radiogroup, so it has five entries including the center slot;
     * the selected set below is indexed by page, so it has four.
     */
    private int[] unselectedIconIds = new int[]{
            R.mipmap.main_bottom_a,
            R.mipmap.main_bottom_b,
            R.mipmap.main_bottom_center,
            R.mipmap.main_bottom_c,
            R.mipmap.main_bottom_d};

    private int[] selectedIconIds = new int[]{
            R.mipmap.main_bottom_a_s,
            R.mipmap.main_bottom_b_s,
            R.mipmap.main_bottom_c_s,
            R.mipmap.main_bottom_d_s};


    /**
     * Resets every child except the one with id rb_center_dummy to its unselected icon and text
     * color, switches the adapter, then marks the chosen page's button. For example selectPage(3)
     * uses selectedIconIds[3] and child position 4, since positions from 2 onward are shifted by
     * the center slot, while selectPage(1) uses child 1.
     */
    private void selectPage(int index) {
        // 重置所有按钮状态.
        for(int i = 0; i < radiogroup.getChildCount(); i++) {
            if(radiogroup.getChildAt(i).getId()!=R.id.rb_center_dummy){
                // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
                // variant, draws with the drawable's current bounds.
                Drawable drawable = getResources().getDrawable(unselectedIconIds[i]);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                RadioButton radioButton = (RadioButton) radiogroup.getChildAt(i);
                radioButton.setCompoundDrawables(null, drawable,
                        null, null);
                radioButton.setTextColor(getResources().getColor(R.color.color_8d8d8d));
            }

        }
        // 设置选中状态使用新图标.
        adapter.setCurrentItem(index);
        Drawable drawable = getResources().getDrawable(selectedIconIds[index]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        RadioButton radioButton_select=null;
        if(index<2){
             radioButton_select = (RadioButton) radiogroup.getChildAt(index);
        }else{
             radioButton_select = (RadioButton) radiogroup.getChildAt(index+1);
        }
        radioButton_select.setCompoundDrawables(null, drawable, null, null);
        radioButton_select.setTextColor(getResources().getColor(R.color.color_e35039));

    }


    @Override
    protected void onResume() {
        super.onResume();
        tabs.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabs.onDestroy();
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void InitView() {
        radiogroup = (LinearLayout) findViewById(R.id.radiogroup);
        rb_a = (RadioButton) findViewById(R.id.rb_a);
        rb_b = (RadioButton) findViewById(R.id.rb_b);
        rb_c = (RadioButton) findViewById(R.id.rb_c);
        rb_d = (RadioButton) findViewById(R.id.rb_d);
        layout_content = (FrameLayout) findViewById(R.id.layout_content);
        rb_center = (RadioButton) findViewById(R.id.rb_center);
    }

    @Override
    public void InitListener() {
        // The first button opens IndexActivity instead of switching to page 0.
        rb_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IndexActivity.class);
                startActivity(intent);
            }
        });
        rb_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(1);
            }
        });

        rb_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 2 and 3 require a logged-in user; otherwise the login screen opens and the
                // selection stays unchanged.
                if (UserServer.isLogin()) {
                    // fromIndex is reset to 0 only when page 2 is opened from this button.
                    AppGlobal.fromIndex = 0;
                    selectPage(2);
                } else {
                    UIHelper.startLoginActivity(activity);
                }
            }
        });

        rb_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserServer.isLogin()) {

                    selectPage(3);
                } else {
                    UIHelper.startLoginActivity(activity);
                }
            }
        });



        rb_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, VoiceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        // The fragments must exist before the adapter receives the array.
        array_fragment[0] = new MainActivityAFragment();
        array_fragment[1] = new MainActivityBFragment();
        array_fragment[2] = new MainActivityCFragment();
        array_fragment[3] = new MineFragment();

        // The adapter must exist before handleIntent, because selectPage calls adapter.setCurrentItem.
        adapter = new FragmentTabAdapter(activity, array_fragment, R.id.layout_content);

        handleIntent(getIntent());
        tabs.onCreate(activity);
    }

    /**
     * Pager adapter that serves array_fragment by position and reports its length, 4, as the page
     * count.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return array_fragment[position];
        }

        @Override
        public int getCount() {
            return array_fragment.length;
        }

    }

    FragmentTabAdapter adapter;
    FrameLayout layout_content;


    /**
     * Logs into the IM service with the given user id and password behind a loading dialog; on
     * success it stores the kit in AppGlobal and shows page pos, on failure it closes the dialog
     * and shows a toast.
     */
    void requestNetData_im_login(final int pos, String userid, String password) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        final YWIMKit mIMKit = AppGlobal.getIMKit(activity);
        IYWLoginService loginService = mIMKit.getLoginService();
        final YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Utils.dismissLoadingDialog();
                AppGlobal.setIMKit(activity, mIMKit);

                    selectPage(pos);

            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int errCode, String description) {
                Utils.dismissLoadingDialog();
                Utils.showToastShort(activity, "登录失败");
            }
        });
    }
}
