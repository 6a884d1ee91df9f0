/*
 * Shows the IM conversation list: InitView places the kit's conversation fragment into
 * R.id.layout_content through the child fragment manager, which owns fragments nested in this one.
 * When AppGlobal.getIMKit returns null, nothing is added and the container stays empty.
 * InitListener and InitProcess do nothing.
 */
package cn.evvibex.second;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.app.BaseFragment;

public class MainActivityC3Fragment extends BaseFragment {
    public MainActivityC3Fragment() {
    }



    public Integer InitLayout() {
        return R.layout.fragment_main_activity_c3;
    }

    public void InitView(View mRootView) {
        /**
         * 获取IMKit对象
         */
        YWIMKit mIMKit = AppGlobal.getIMKit(activity);
        if (mIMKit != null) {
            /**
             * 显示消息会话列表tab
             */
            Fragment f = mIMKit.getConversationFragment();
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
