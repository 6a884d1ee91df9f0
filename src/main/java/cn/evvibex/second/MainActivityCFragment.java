/*
 * Hosts three pages in a ViewPager under a radio-button title bar: page 0 is the question list,
 * page 1 the IM contacts and page 2 the IM conversations. The radio listener moves the pager, and
 * onPageSelected checks the matching radio button, which keeps the two in step. The chosen page is
 * stored in AppGlobal.fromIndex and restored by onResume. Pages 1 and 2 need a logged-in user and
 * an existing IM kit; without a kit, a tip dialog leads to requestNetData_im_login, which stores
 * the new kit and then switches page. The right-hand button opens contact search on page 1 and the
 * new-post screen otherwise.
 */
package cn.evvibex.second;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.helper.UIHelper;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.taobao.openimui.contact.FindContactActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivityCFragment extends BaseFragment {

    /**
     * Filled once in InitProcess. Its index order is the page order that the Adapter serves.
     */
    List<Fragment> list_fragment = new ArrayList<>();
    Adapter adapter;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.vp_view)
    ViewPager vpView;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Changed only by onPageSelected and starts at 0. It decides where the right-hand button
     * leads.
     */
    int cur_position = 0;

    public MainActivityCFragment() {
    }

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_c;
    }

    @Override
    public void InitView(View view) {
        // The @Bind fields stay null until this runs and are cleared again in onDestroyView.
        ButterKnife.bind(this, view);
    }

    @Override
    public void InitListener() {
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 opens contact search. Any other page opens the new-post screen, although
                // on page 2 the button has been made invisible.
                if (cur_position == 1) {
                    Intent intent = new Intent(activity, FindContactActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NewDynamicActivity.class);
                    startActivity(intent);
                }
            }
        });
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a tab moves the pager, and the page change that follows re-checks this
                // same tab, so the two listeners settle on one page.
                if (checkedId == R.id.rb_title_a) {
                    tvBtn.setText("发布");
                    vpView.setCurrentItem(0);
                    // The page is recorded in AppGlobal.fromIndex so that onResume reopens it.
                    AppGlobal.fromIndex = 0;
                    layoutRight.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_title_b) {
                    // Without a login, the login screen opens and the host activity is finished.
                    // The pager is not moved.
                    if (!UserServer.isLogin()) {
                        UIHelper.startLoginActivity(activity);
                        activity.finish();
                    } else {
                        // A non-null kit lets the page open at once. Otherwise, the page switch
                        // waits until requestNetData_im_login succeeds.
                        if (AppGlobal.getIMKit(activity) != null) {
                            tvBtn.setText("搜索");
                            vpView.setCurrentItem(1);
                            AppGlobal.fromIndex = 1;
                        } else {
                            // The stored login result is read when the tab is checked. The
                            // dialog's button then starts the IM login with its phone number and
                            // IM password, targeting page 1.
                            final LoginResult loginresult = UserServer.getUserLoginResult(activity);
                            Utils_Dialog.ShowTips(activity, "IM尚未登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestNetData_im_login(1, loginresult.getPhone_num(), loginresult.getIm_password());
                                }
                            }, null, false);
                        }
                    }
                    layoutRight.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_title_c) {
                    if (!UserServer.isLogin()) {
                        UIHelper.startLoginActivity(activity);
                        activity.finish();
                    } else {
                        if (AppGlobal.getIMKit(activity) != null) {
                            vpView.setCurrentItem(2);
                            AppGlobal.fromIndex = 2;
                        } else {
                            final LoginResult loginresult = UserServer.getUserLoginResult(activity);
                            Utils_Dialog.ShowTips(activity, "IM尚未登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestNetData_im_login(2, loginresult.getPhone_num(), loginresult.getIm_password());
                                }
                            }, null, false);
                        }
                    }
                    // Page 2 has no right-hand action, so the button is hidden but still keeps its
                    // space in the layout.
                    layoutRight.setVisibility(View.INVISIBLE);
                }
            }
        });
        vpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This is recorded before the radio buttons change, so the right-hand button
                // already acts for the new page.
                MainActivityCFragment.this.cur_position = position;
                // All three buttons are cleared and then one is checked. For example, a swipe to
                // position 2 checks rbTitleC, which runs the radio listener's rb_title_c branch.
                rbTitleA.setChecked(false);
                rbTitleB.setChecked(false);
                rbTitleC.setChecked(false);
                if (position == 0) {
                    rbTitleA.setChecked(true);
                } else if (position == 1) {
                    rbTitleB.setChecked(true);
                } else if (position == 2) {
                    rbTitleC.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void InitProcess() {
        // 1、问题；2、联系人列表；3、IM会话列表
        final MainActivityC1Fragment fragment_c1 = new MainActivityC1Fragment();
        MainActivityC2Fragment fragment_c2 = new MainActivityC2Fragment();
        MainActivityC3Fragment fragment_c3 = new MainActivityC3Fragment();
        list_fragment.add(fragment_c1);
        list_fragment.add(fragment_c2);
        list_fragment.add(fragment_c3);
        // Page order must match the indexes 0, 1 and 2 used by the radio listener, AppGlobal.fromIndex and
        // cur_position. The child manager is used because the pages are nested here.
        adapter = new Adapter(getChildFragmentManager());
        vpView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the button text is restored here. fromIndex 2 leaves the text as it was.
        switch (AppGlobal.fromIndex) {
            case 0:
                tvBtn.setText("发布");
                break;
            case 1:
                tvBtn.setText("搜索");
                break;
            default:
                break;
        }
        // Reopens the page last recorded in AppGlobal.fromIndex every time the fragment resumes.
        vpView.setCurrentItem(AppGlobal.fromIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so this fragment does not keep its destroyed views.
        ButterKnife.unbind(this);
    }

    /**
     * Serves the fragments prebuilt in InitProcess, so getCount is 3 once that method has run.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the child manager has no fragment for
            // that position yet, so returning the stored instance is enough.
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }

    /**
     * pos is the page to show after success, which is 1 or 2 from the radio listener. userid and
     * password are the stored phone number and IM password.
     */
    void requestNetData_im_login(final int pos, String userid, String password) {
        //开始登陆
        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        // Reached only when there is no kit yet, so the user's own kit is made here.
        final YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, "YOUR_APP_KEY");
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Utils.dismissLoadingDialog();
                Utils.showToastShort(activity, "登录成功");
                // Once the kit is stored, later AppGlobal.getIMKit calls return it, so the tabs
                // open without the dialog. The pager moves only after this step.
                AppGlobal.setIMKit(activity, mIMKit);
                vpView.setCurrentItem(pos);
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int errCode, String description) {
                // On failure only a toast is shown, and the pager stays on its current page.
                Utils.dismissLoadingDialog();
                Utils.showToastShort(activity, "登录失败");
            }
        });
    }

}
