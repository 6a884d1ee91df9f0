/*
 * Tracks paging for a pull-to-refresh list and folds each fetched page into the caller's list. In
 * init, a pull-down restarts at the first page in fresh mode, and a pull-up switches to load-more
 * mode; both then ask the Action for data. The caller returns the page through OnComplete, which
 * merges it, stops the refresh animation and advances pageNo. Change and refresh set a one-shot
 * flag that makes the next merge replace the list.
 */
package cn.evvibex.second;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.evvibex.second.utils.CommonEmptyView;

import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Pull-to-refresh paging for a list. ListViewFlag LIST_VIEW_FRESH marks a pull-down, which
 * replaces the data; LIST_VIEW_LOAD_MORE marks a pull-up, which appends.
 */
public class Refresh {
    /**
     * Next page to request, reset on pull-down and by Change and advanced in OnComplete.
     */
    public int pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
    public int pageSize = AppGlobal.LIST_VIEW_PAGE_SIZE;
    Context context;
    BaseAdapter adapter;
    List<?> listdata_temp;
    PullToRefreshListView listview;
    /**
     * Set by the pull that started the current fetch and read when its result is merged.
     */
    int ListViewFlag = AppGlobal.LIST_VIEW_FRESH;
    /**
     * When set, the next merge clears the list even in load-more mode, then resets itself.
     */
    boolean bChange = false;
    Action action;
    boolean EnableShow = true;
    boolean EnableKeepLoadMore = false;

    public void init(Context context, PullToRefreshListView listview,
                     BaseAdapter adapter, Action action) {
        this.context = context;
        this.action = action;
        this.listview = listview;
        this.adapter = adapter;
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
                ListViewFlag = AppGlobal.LIST_VIEW_FRESH;
                Refresh.this.action.requestNetDate();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // pageNo is not touched; OnComplete already moved it past the last page loaded.
                ListViewFlag = AppGlobal.LIST_VIEW_LOAD_MORE;
                Refresh.this.action.requestNetDate();
            }
        });
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void Change() {
        bChange = true;
        pageNo = AppGlobal.LIST_VIEW_PAGE_NO;
        pageSize = AppGlobal.LIST_VIEW_PAGE_SIZE;
    }

    /**
     * Change runs first so that the completion of the fetch this starts replaces the list from the
     * first page.
     */
    public void refresh() {
        Change();
        listview.setRefreshing();
    }

    /**
     * Clearing before addAll makes a fresh or changed load a replacement, while a plain load-more
     * appends. For example, 20 items plus a load-more page of 10 gives 30.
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

        // With no Action the merge still happens; otherwise dataComplete runs before the adapter
        // is told to redraw.
        if (action != null) {
            action.dataComplete();
        }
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

    public <T> void OnComplete(Context context, List<T> listdata,
                               List<T> listdata_temp, CommonEmptyView emptyView) {
        OnComplete(context, listdata, listdata_temp);
        if (emptyView != null) {
            // The empty view receives the list view and the merged data and decides for itself
            // what to show.
            emptyView.OnComplete(listview, listdata);
        }
    }

    public <T> void OnComplete(Context context, List<T> listdata,
                               List<T> listdata_temp) {
        control_list_view(listdata, listdata_temp);
        listview.onRefreshComplete();
        pageNo = AppGlobal.PageNoPLus(pageNo, listdata_temp, pageSize);
        // This only re-enables both directions; with keep-load-more off, the current mode is left
        // as it is.
        if (EnableKeepLoadMore) {
            listview.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // An empty load-more page gives a no-more-data toast; an empty fresh page gives a no-data
        // toast unless EnableShow is false.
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
