/*
 * Screen with two tabs, each of which swaps in a new MineRateFragment for its type. The listeners
 * and showType use the views found in InitView, so InitView must run before either. InitProcess
 * opens the first tab.
 */
package cn.evvibex.second.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evvibex.second.R;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

/**
 * 我的评价: orders still to rate (type 0) and rated ones (type 1), each a MineRateFragment.
 */
public class MineRateListActivity extends BaseActivity {

    TextView tvRateWait;
    TextView tvRateDone;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_rate_list;
    }

    @Override
    public void InitView() {
        tvRateWait = (TextView) findViewById(R.id.tv_rate_wait);
        tvRateDone = (TextView) findViewById(R.id.tv_rate_done);
    }

    @Override
    public void InitListener() {
        // The title bar's back action simply ends the activity.
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_rate_list_title), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        tvRateWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showType(0);
            }
        });
        tvRateDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showType(1);
            }
        });
    }

    @Override
    public void InitProcess() {
        // Opens on the "to rate" list.
        showType(0);
    }

    /**
     * Shows a fresh list of the given type, so every tab tap loads it again.
     */
    void showType(int type) {
        MineRateFragment fragment = new MineRateFragment();
        Bundle args = new Bundle();
        // The type travels in the arguments bundle under "type", so it survives when the system
        // recreates the fragment.
        args.putInt("type", type);
        fragment.setArguments(args);
        // replace removes whatever fragment held the container, so the other tab's list and its
        // loaded rows are dropped.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_rate_content, fragment).commit();
        // Marks the active tab. For 0 or 1, exactly one tab is selected; for any other value,
        // neither is.
        tvRateWait.setSelected(type == 0);
        tvRateDone.setSelected(type == 1);
    }
}
