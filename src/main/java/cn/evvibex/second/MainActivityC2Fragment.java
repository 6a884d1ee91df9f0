/*
 * Shows the IM contacts list: InitView places the kit's contacts fragment into R.id.layout_content
 * through the child fragment manager, which owns fragments nested in this one. When
 * AppGlobal.getIMKit returns null, nothing is added and the container stays empty. InitListener
 * and InitProcess do nothing.
 */
package cn.evvibex.second;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.app.BaseFragment;

public class MainActivityC2Fragment extends BaseFragment {
    public MainActivityC2Fragment() {
    }


    public Integer InitLayout() {
        return R.layout.fragment_main_activity_c2;
    }

    public void InitView(View mRootView) {
        /**
         * 获取IMKit对象
         */
        YWIMKit mIMKit = AppGlobal.getIMKit(activity);
        if (mIMKit != null) {
            /**
             * 显示联系人tab
             */
            Fragment f = mIMKit.getContactsFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.layout_content, f);
            ft.commit();
        }
    }

    public void InitListener() {

    }

    public void InitProcess() {

    }

}
