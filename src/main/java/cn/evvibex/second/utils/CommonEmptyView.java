/*
 * Supplies one inflated view with loading, empty and error panels and attaches it as a footer of a
 * pull-to-refresh list. Callers must run init first, because it inflates the layout and binds the
 * fields every other method uses. The show methods switch panels, add the footer once and limit
 * pulling to the start; hideView removes the footer and restores the pull mode saved when it was
 * added.
 */
package cn.evvibex.second.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CommonEmptyView {
	Context context;
	View view;
	
	/**
	 * These codes are plain static ints, not final; update compares against whatever values they
	 * hold at the time.
	 */
	public static int TYPE_HIDE_ALL = -1;
	public static int TYPE_LOADING = 0; 
	public static int TYPE_EMPTY = 1;
	public static int TYPE_NETWORK_ERROR = 2;

	
	int type = TYPE_HIDE_ALL;

	@Bind(R.id.iv_empty_pic)
	ImageView ivEmptyPic;
	
	@Bind(R.id.layout_loading_content)
	LinearLayout layoutLoadingContent;
	
	@Bind(R.id.tv_empty_tips)
	TextView tvEmptyTips;
	
	@Bind(R.id.layout_empty_content)
	LinearLayout layoutEmptyContent;
	
	@Bind(R.id.tv_error_tips)
	TextView tvErrorTips;
	
	@Bind(R.id.btn_error_retry)
	Button btnErrorRetry;
	
	@Bind(R.id.layout_error_content)
	LinearLayout layoutErrorContent;
	
	
	public View init(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.common_empty_view, null);
		ButterKnife.bind(this,view);
		
		return view;
	}

	/**
	 * Mode saved just before the footer forces PULL_FROM_START and restored by hideView; starts as
	 * BOTH.
	 */
	PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
	
	
	
	public View update(int type){
		this.type = type;
		
		// The three show codes each leave exactly one panel visible and TYPE_HIDE_ALL leaves none;
		// any other value records the type but leaves visibility unchanged.
		if(type == TYPE_HIDE_ALL){
			layoutLoadingContent.setVisibility(View.GONE);
			layoutEmptyContent.setVisibility(View.GONE);
			layoutErrorContent.setVisibility(View.GONE);

		}else if(type == TYPE_LOADING){
			layoutLoadingContent.setVisibility(View.VISIBLE);
			layoutEmptyContent.setVisibility(View.GONE);
			layoutErrorContent.setVisibility(View.GONE);
		}else if(type == TYPE_EMPTY){
			layoutLoadingContent.setVisibility(View.GONE);
			layoutEmptyContent.setVisibility(View.VISIBLE);
			layoutErrorContent.setVisibility(View.GONE);
		}else if(type == TYPE_NETWORK_ERROR){
			layoutLoadingContent.setVisibility(View.GONE);
			layoutEmptyContent.setVisibility(View.GONE);
			layoutErrorContent.setVisibility(View.VISIBLE);
		}
		
		return this.view;
	}
	
	public void OnComplete(PullToRefreshListView listview,List<?> listdata){

		hideView(listview);
		
		// A null list throws here; an empty one re-attaches the footer in its empty state right
		// after hideView detached it.
		if(listdata.size()==0){
			showEmptyView(listview);
		}
	}
	
	public void showLoadingView(PullToRefreshListView listview){
		update(TYPE_LOADING);
		// More than one footer is taken to mean this view is already attached, so a repeated show
		// call only switches panels. It also keeps the saved mode: showLoadingView followed by
		// showEmptyView leaves BOTH stored for hideView, not PULL_FROM_START.
		if(listview.getRefreshableView().getFooterViewsCount()<=1) {
			mode = listview.getMode();

			// Passing false makes the footer unselectable, so tapping it does not act as a list
			// item click.
			listview.getRefreshableView().addFooterView(view, null, false);

			listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}

	}
	
	public void showEmptyView(PullToRefreshListView listview){
		update(TYPE_EMPTY);

		if(listview.getRefreshableView().getFooterViewsCount()<=1){
			mode = listview.getMode();
			listview.getRefreshableView().addFooterView(view,null,false);
			listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	public void hideView(PullToRefreshListView listview){
		update(TYPE_HIDE_ALL);
		if(listview.getRefreshableView().getFooterViewsCount()>1){
			listview.getRefreshableView().removeFooterView(view);
			listview.setMode(mode);
		}
	}
	
	public void showErrorView(PullToRefreshListView listview,View.OnClickListener listener){
		update(TYPE_NETWORK_ERROR);
		
		
		if(listview.getRefreshableView().getFooterViewsCount()<=1){
			mode = listview.getMode();
			listview.getRefreshableView().addFooterView(view,null,false);
			listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		// A null listener hides the retry button; otherwise the new listener replaces any earlier
		// one.
		if(listener == null){
			btnErrorRetry.setVisibility(View.GONE);
		}else{
			btnErrorRetry.setVisibility(View.VISIBLE);
			btnErrorRetry.setOnClickListener(listener);
		}
	}

}
