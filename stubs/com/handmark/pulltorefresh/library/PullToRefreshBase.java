/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (the pull-to-refresh library,
 * not served here). Written from the app's callers: a frame holding one refreshable view, a
 * Mode, OnRefreshListener2, setRefreshing()/onRefreshComplete(). A pull is a drag past the
 * start or the end of the inner view, released further than PULL_DISTANCE_DP.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.Utils;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static final int PULL_DISTANCE_DP = 48;

    T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private final TextView mStatusView;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view is built from the same attributes (divider, columns ...); it must not
        // share the outer id.
        mRefreshableView.setId(android.R.id.list);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStatusView = new TextView(context);
        int pad = Utils.dp2px(context, 8);
        mStatusView.setPadding(pad, pad, pad, pad);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setBackgroundColor(0xCC333333);
        mStatusView.setTextColor(Color.WHITE);
        mStatusView.setVisibility(GONE);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the inner view shows its first row at its top edge. */
    protected abstract boolean isReadyForPullStart();

    /** True when the inner view shows its last row at its bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Shows the refreshing state and runs the listener: pull-up in PULL_FROM_END, else pull-down. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        startRefresh(mMode != Mode.PULL_FROM_END);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mStatusView.setVisibility(GONE);
    }

    void startRefresh(boolean fromStart) {
        mRefreshing = true;
        LayoutParams lp = (LayoutParams) mStatusView.getLayoutParams();
        lp.gravity = fromStart ? Gravity.TOP : Gravity.BOTTOM;
        mStatusView.setLayoutParams(lp);
        mStatusView.setText(fromStart ? "正在刷新…" : "正在加载…");
        mStatusView.setVisibility(VISIBLE);
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** A pull from the end once the inner view has come to rest at its end (list scrolled to the last row). */
    void onReachedEnd() {
        if (!mRefreshing && mMode.permitsPullFromEnd()) {
            startRefresh(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                int distance = Utils.dp2px(getContext(), PULL_DISTANCE_DP);
                if (!mRefreshing && dy > distance && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    boolean handled = super.dispatchTouchEvent(cancelled(ev));
                    startRefresh(true);
                    return handled;
                }
                if (!mRefreshing && -dy > distance && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    boolean handled = super.dispatchTouchEvent(cancelled(ev));
                    startRefresh(false);
                    return handled;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A pull ends the gesture without a click on the row under the finger. */
    private static MotionEvent cancelled(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        return cancel;
    }
}
