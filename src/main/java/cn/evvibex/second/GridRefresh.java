/*
 * Keeps the paging state for a pull-to-refresh grid and merges each fetched page into the caller's
 * list. init connects the pulls to the Action: a pull-down resets pageNo and sets the fresh flag,
 * a pull-up sets the load-more flag, and both then ask the Action to fetch. The caller must hand
 * the fetched page back through OnComplete. OnComplete merges the page, ends the refresh
 * animation, advances pageNo and decides which pull directions stay enabled. ListViewFlag and
 * bChange are shared between the pull callbacks and OnComplete, so each OnComplete is read against
 * the most recent pull or Change.
 */
package cn.evvibex.second;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.evvibex.second.utils.CommonEmptyView;

import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

/**
 * Pull-to-refresh paging for a grid, with the same flags as Refresh (LIST_VIEW_FRESH = pull-down
 * replace, LIST_VIEW_LOAD_MORE = pull-up append). It differs in load-more handling after each page.
 */
public class GridRefresh {
    /**
     * Page to request next. It is reset to the first page on pull-down and by Change, and advanced
     * after each merge through AppGlobal.PageNoPLus.
     */
    public int pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
    public int pageSize = AppGlobal.LIST_VIEW_PAGE_SIZE;
    Context context;
    BaseAdapter adapter;
    List<?> listdata_temp;
    PullToRefreshGridView listview;
    /**
     * Written by the pull callbacks just before the fetch. OnComplete reads it to decide whether
     * to clear the list and which empty-result toast to show.
     */
    int ListViewFlag = AppGlobal.LIST_VIEW_FRESH;
    /**
     * One-shot flag: when set, the next merge clears the list whatever ListViewFlag says, then
     * resets itself.
     */
    boolean bChange = false;
    Action action;
    boolean EnableShow = true;
    /**
     * When true, pull-up stays enabled after every page; when false, OnComplete chooses the mode
     * from the size of the page.
     */
    boolean EnableKeepLoadMore = false;

    public void init(Context context, PullToRefreshGridView listview,
                     BaseAdapter adapter, Action action) {
        this.context = context;
        this.action = action;
        this.listview = listview;
        this.adapter = adapter;
        // Both callbacks only set state and start the fetch; nothing is merged until the caller
        // calls OnComplete.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
                ListViewFlag = AppGlobal.LIST_VIEW_FRESH;
                GridRefresh.this.action.requestNetDate();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // pageNo is left as is here because the previous OnComplete already advanced it.
                ListViewFlag = AppGlobal.LIST_VIEW_LOAD_MORE;
                GridRefresh.this.action.requestNetDate();
            }
        });
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Makes the next merge replace the list and restarts paging, but does not fetch anything
     * itself.
     */
    public void Change() {
        bChange = true;
        pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
        pageSize = AppGlobal.LIST_VIEW_PAGE_SIZE;
    }

    public void refresh() {
        Change();
        listview.setRefreshing();
    }

    /**
     * Clearing comes before addAll, so a fresh or changed load replaces the list and a plain
     * load-more appends. With 20 items held, a load-more page of 10 gives 30, while a fresh page
     * of 10 gives 10. dataComplete runs before notifyDataSetChanged, so the Action sees the merged
     * list before the grid redraws.
     */
    private <T> void control_list_view(List<T> listdata, List<T> listdata_temp) {
        if (ListViewFlag == AppGlobal.LIST_VIEW_FRESH) {
            listdata.clear();
        }
        if (ListViewFlag == AppGlobal.LIST_VIEW_LOAD_MORE) {

        }
        if (bChange) {
            listdata.clear();
            bChange = false;
        }
        listdata.addAll(listdata_temp);
        action.dataComplete();
        adapter.notifyDataSetChanged();
    }

    private void OnFinal() {
        listview.onRefreshComplete();
    }

    public static abstract class Action {
        public abstract void requestNetDate();

        public void dataComplete() {
        }

    }

    /**
     * emptyView may be null; otherwise it shows the empty state when the merged list has no items
     * and hides everything when it has some.
     */
    public <T> void OnComplete(Context context, List<T> listdata,
                               List<T> listdata_temp, CommonEmptyView emptyView) {
        OnComplete(context, listdata, listdata_temp);
        if (emptyView != null) {
            emptyView.update(listdata.size() == 0 ? CommonEmptyView.TYPE_EMPTY : CommonEmptyView.TYPE_HIDE_ALL);
        }
    }

    public <T> void OnComplete(Context context, List<T> listdata,
                               List<T> listdata_temp) {
        control_list_view(listdata, listdata_temp);
        listview.onRefreshComplete();
        // Advanced only after the merge, from the fetched page and pageSize.
        pageNo = AppGlobal.PageNoPLus(pageNo, listdata_temp, pageSize);
        if (EnableKeepLoadMore) {
            listview.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            // With keep-load-more off, a short page disables pull-up and a full page enables it.
            if(listdata_temp.size()<pageSize){
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        // An empty load-more page shows a no-more-data toast. An empty fresh page shows a no-data
        // toast only while EnableShow is true.
        if (ListViewFlag == AppGlobal.LIST_VIEW_LOAD_MORE && listdata_temp.size() == 0) {
            Utils.showToastShort(context, "没有更多数据~");
        }
        if (ListViewFlag == AppGlobal.LIST_VIEW_FRESH && listdata_temp.size() == 0 && EnableShow) {
            Utils.showToastShort(context, "没有数据~");
        }
    }

    public void setEnableKeepLoadMore(boolean b) {
        EnableKeepLoadMore = b;
    }

    public void setEnableShow(boolean b) {
        this.EnableShow = b;
    }
}
