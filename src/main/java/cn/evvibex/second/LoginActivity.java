/*
 * Shows a two-page screen, login and registration, that can be switched by swiping, by tabs or by
 * a pair of radio buttons. onCreate sets the layout and then runs InitView, InitListener and
 * InitProcess in that order. Views are bound and tabs added first, then the radio group and pager
 * are made to follow each other, and the pages and adapter are installed last. The fragments and
 * their titles live in two parallel lists that the inner adapter reads by index.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.vp_view)
    ViewPager vpView;
    @Bind(R.id.layout_logo)
    RelativeLayout layoutLogo;
    @Bind(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Created in InitProcess; until then the pager has no pages.
     */
    Adapter adapter;

    /**
     * Titles and fragments are matched by index, so both lists must grow together. A title list
     * shorter than the fragment list makes getPageTitle fail with an index error.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();//页面集合
    private Activity activity = this;
    public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before InitView binds, or the lookups find no views.
        setContentView(R.layout.activity_login);
        InitView();
        InitListener();
        InitProcess();
    }



    public void InitView() {
        ButterKnife.bind(this);
        // These two tabs do not last: setupWithViewPager in InitProcess rebuilds the tabs from the
        // adapter's page titles.
        tablayout.addTab(tablayout.newTab().setText("登陆"), true);
        tablayout.addTab(tablayout.newTab().setText("注册"), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void InitListener() {
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button a maps to page 0 (login) and b to page 1 (register), matching the order
                // of mFragmentList. Unchecking a button also reports its id, and is ignored.
                if (checkedId == R.id.rb_title_a && rbTitleA.isChecked()) {
                    vpView.setCurrentItem(0);
                } else if (checkedId == R.id.rb_title_b && rbTitleB.isChecked()) {
                    vpView.setCurrentItem(1);
                }
            }
        });
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both buttons are cleared first so that only the one for the selected page stays
                // checked. Clearing one fires rgTitle's listener too, which ignores it; checking
                // it then asks for the page already shown.
                rbTitleA.setChecked(false);
                rbTitleB.setChecked(false);
                if (position == 0) {
                    rbTitleA.setChecked(true);
                } else if (position == 1) {
                    rbTitleB.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IndexActivity on top. This activity is not finished, so pressing back
                // returns here.
                Intent intent = new Intent(activity, IndexActivity.class);
                startActivity(intent);
            }
        });
    }

    public void InitProcess() {
        mTitleList.add("登录");//添加tab名称
        mTitleList.add("注册");

        // Index 0 must be the login page and index 1 the register page, since those are the
        // positions the radio buttons select.
        mFragmentList.add(new LoginFragment());//添加页面
        mFragmentList.add(new RegFragment());
        adapter = new Adapter(getSupportFragmentManager());
        vpView.setAdapter(adapter);//给ViewPager设置适配器
        // The adapter has to be set first, because the tabs are built from its page count and
        // titles.
        tablayout.setupWithViewPager(vpView);//将TabLayout和ViewPager关联起来。
    }

    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position. FragmentPagerAdapter asks for it only
            // when that page's fragment is not already in the fragment manager.
            return mFragmentList.get(position);//页面
        }

        @Override
        public int getCount() {
            // Gives two pages, from the two fragments added in InitProcess.
            return mFragmentList.size();//页面总数
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);//页面标题
        }
    }
}
