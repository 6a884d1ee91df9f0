/*
 * Supplies the first main tab page, which only inflates fragment_main_a and leaves view, listener
 * and process setup empty.
 */
package cn.evvibex.second;

import android.view.View;

import com.app.BaseFragment;

public class MainActivityAFragment extends BaseFragment {
    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_a;
    }

    @Override
    public void InitView(View v) {

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }
}
