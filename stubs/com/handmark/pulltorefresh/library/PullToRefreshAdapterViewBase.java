/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase (pull-to-refresh
 * library): the list/grid part. It hands adapter and item clicks on to the inner view and pulls
 * from the end when a scroll comes to rest on the last row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private int mLastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                boolean settled = scrollState == SCROLL_STATE_IDLE && mLastScrollState != SCROLL_STATE_IDLE;
                mLastScrollState = scrollState;
                // In this stub, a scroll that comes to rest on the last row starts a pull-up
                // refresh by itself. In the library, a load from the end needs a pull, and
                // reaching the last row only notifies an OnLastItemVisibleListener.
                if (settled && isReadyForPullEnd()) {
                    onReachedEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = mRefreshableView;
        if (view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0
                && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = mRefreshableView;
        int count = view.getCount();
        if (view.getChildCount() == 0 || count == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= count - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
