/*
 * Shows a dropdown list of strings under an anchor view in a PopupWindow and dims the host
 * activity's window while it is open. When the popup closes, it restores the window and unchecks
 * the CheckBox that was passed in. init must be called first, because the inflater and every
 * window change use the stored activity. The popupWindow field keeps only the most recently shown
 * popup, and dismiss acts on that one.
 */
package cn.evvibex.second.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.evvibex.second.R;

import com.handmark.pulltorefresh.library.internal.Utils;

import java.util.List;

public class PopupWindowHelper
{
	private Activity activity;

	public void init(Activity context)
	{
		activity = context;
	}


	private PopupWindow popupWindow;

	/**
	 * Read when showPopupWindow runs, so setEnableBackgroudAlpha must be called before showing to
	 * have any effect.
	 */
	private boolean EnableBackgroudAlpha = true;

	public void showPopupWindow(final View asView, final CheckBox textView, List<String> data, AdapterView.OnItemClickListener itemclick)
	{
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(activity).inflate(
			R.layout.layout_pop_window_common, null);
		ListView listview = (ListView) contentView.findViewById(R.id.listview_collect);
		listview.setAdapter(new ArrayAdapter<String>(activity, R.layout.layout_popupwindow_collect_item, R.id.tv_collect_item, data));
		listview.setOnItemClickListener(itemclick);

		// The width is fixed at 160dp converted to pixels, and the height wraps the list.
		int width = Utils.dp2px(activity, 160);
		// The last argument makes the popup focusable, so it receives key events such as Back.
		popupWindow = new PopupWindow(contentView,
			width, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				Log.i("popuphelper", "onTouch : ");

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Restores full opacity even when dimming was turned off, which leaves an undimmed
				// window as it was.
				backgroundAlpha(1f);
				textView.setChecked(false);

			}
		});
		if (EnableBackgroudAlpha)
		{
			//产生背景变暗效果
			backgroundAlpha(0.75f);
		}
		// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		// Places the list 1dp below the anchor's bottom edge.
		int y_px = Utils.dp2px(activity, 1);
		popupWindow.showAsDropDown(asView, 0, y_px);
	}

	public void dismiss()
	{
		popupWindow.dismiss();
	}

	/**
	 * 设置是否变暗
	 *
	 * @param enable false就不会变暗
	 */
	public void setEnableBackgroudAlpha(boolean enable)
	{
		this.EnableBackgroudAlpha = enable;
	}

	//设置屏幕背景透明效果
	private void backgroundAlpha(float bgAlpha)
	{
		// The alpha applies to the whole activity window, not only to the area behind the popup,
		// and it takes effect only once the attributes are set back.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		activity.getWindow().setAttributes(lp);
	}
}
