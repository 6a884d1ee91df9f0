/*
 * Static helpers used by the app's screens: filling a shared title bar, starting activities with
 * their intent extras, showing a date picker and a loading dialog, loading images, reformatting
 * date strings, running a two-phase flip animation, and masking phone numbers and nicknames. The
 * methods keep no state. Only one calls another: startAssistantInfoActivity falls back to
 * startLoginActivity. The intent helpers put extras under fixed string keys, so a receiving
 * activity has to read them back under the same names.
 */
package cn.evvibex.second.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.second.AssistantInfoActivity;
import cn.evvibex.second.LoginActivity;
import cn.evvibex.second.MainActivity;
import cn.evvibex.second.MyOrderActivity;
import cn.evvibex.second.OrderGenratorActivity;
import cn.evvibex.second.PaySuccessActivity;
import cn.evvibex.second.ProductDetailActivity;
import cn.evvibex.second.R;
import cn.evvibex.second.ShopClassifyActivity;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.AppGlobal;

import com.bigkoo.pickerview.TimePickerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UIHelper
{
	/**
	 * Finds the title bar under an Activity's layout_root_view or inside a given View. Any other
	 * argument, or a missing root, makes the call do nothing. left and right each accept a String
	 * for text or an Integer resource id for a background; anything else, such as null, hides that
	 * side.
	 */
	public static void initTitleBar(Object activity_or_view,
	                                Object left, String title, Object
	                                right,
	                                View.OnClickListener left_listener,
	                                View.OnClickListener right_listener)
	{
		View root_view = null;
		if (activity_or_view instanceof Activity)
		{
			root_view = ((Activity) activity_or_view).findViewById(R.id
				.layout_root_view);
		}
		else if (activity_or_view instanceof View)
		{
			root_view = (View) activity_or_view;
		}
		if (root_view != null)
		{

			View layout_left = root_view.findViewById(R.id
				.layout_left);
			View layout_right = root_view.findViewById(R.id
				.layout_right);
			TextView tv_left = (TextView) root_view.findViewById
				(R.id.tv_left);
			TextView tv_title = (TextView) root_view.findViewById(R
				.id.tv_title);
			TextView tv_right = (TextView) root_view.findViewById
				(R.id.tv_right);
			// INVISIBLE rather than GONE is used to hide a side, so its space in the layout is
			// kept.
			if (left instanceof String)
			{
				tv_left.setText((String) left);
			}
			else if (left instanceof Integer)
			{
				tv_left.setBackgroundResource((Integer) left);
			}
			else
			{
				layout_left.setVisibility(View.INVISIBLE);
			}
			if (right instanceof String)
			{
				tv_right.setText((String) right);
			}
			else if (right instanceof Integer)
			{
				// An Integer on the right sets the background of iv_right, while on the left it
				// goes on tv_left itself.
				ImageView iv_right = (ImageView) root_view.findViewById
					(R.id.iv_right);
				iv_right.setBackgroundResource((Integer) right);
			}
			else
			{
				layout_right.setVisibility(View.INVISIBLE);
			}

			tv_title.setText(title);

			// Listeners are attached only when given, so null leaves the side's existing click
			// handling in place.
			if (left_listener != null)
			{
				layout_left.setOnClickListener(left_listener);
			}

			if (right_listener != null)
			{
				layout_right.setOnClickListener(right_listener);
			}
		}
	}

	/**
	 * Unlike the two overloads below, this sets no CLEAR_TOP flag.
	 */
	public static void startMainActivity(final Activity activity, int pos)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("cur_page", pos);
		activity.startActivity(intent);
	}

	public static void startMainActivity(final Activity activity, int cur_page, boolean bOpenOrderList)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP finishes any activities above an existing MainActivity in the task, so that
		// instance comes back to the top instead of a copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("cur_page", cur_page);
		intent.putExtra("bOpenOrderList", bOpenOrderList);
		activity.startActivity(intent);
	}

	public static void startMainActivity(final Activity activity, int cur_page, String keyword)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("cur_page", cur_page);
		intent.putExtra("keyword", keyword);
		activity.startActivity(intent);
	}

	public static void startOrderList(final Activity activity)
    {
	    Intent intent = new Intent(activity, MyOrderActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    activity.startActivity(intent);
    }

	public static void startShopClassify(final Activity activity, String shop_id,
	                                     String shop_name)
	{
		Intent intent = new Intent(activity, ShopClassifyActivity
			.class);
		intent.putExtra("shop_id", shop_id);
		intent.putExtra("shop_name", shop_name);
		activity.startActivity(intent);
	}

	public static void startProductInfoActivity(final Activity
		                                            activity, String
		                                            shop_id, String
		                                            product_id)
	{
		Intent intent = new Intent(activity, ProductDetailActivity
			.class);
		intent.putExtra("shop_id", shop_id);
		intent.putExtra("product_id", product_id);
		activity.startActivity(intent);
	}

	public static void startPaySuccessActivity(final Activity
		                                           activity, String
		                                           pay_type, String
		                                           pay)
	{
		Intent intent = new Intent(activity, PaySuccessActivity
			.class);
		intent.putExtra("pay_type", pay_type);
		intent.putExtra("pay", pay);
		activity.startActivity(intent);
	}

	public static void startAssistantInfoActivity(final Activity
		                                              activity,
	                                              String
		                                              admin_user_id,
	                                              String
		                                              user_id)
	{
		// Only logged-in users reach the assistant screen. Others are sent to login instead, and
		// the two ids are not passed on.
		if(UserServer.isLogin()) {
			Intent intent = new Intent(activity, AssistantInfoActivity
					.class);
			intent.putExtra("admin_user_id", admin_user_id);
			intent.putExtra("user_id", user_id);
			activity.startActivity(intent);
		}
		else
		{
			startLoginActivity(activity);
		}
	}
	public static void startLoginActivity(final Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startOrderGenratorActivity(final Activity activity, String shop_name, String shop_id, String shipping_price, List<CartModel.ProductsEntity> listdata_bar) {

		// The product list travels as one String extra produced by AppGlobal.parse2String rather
		// than as a list.
		final String data = AppGlobal.parse2String(listdata_bar);
		Intent intent = new Intent(activity, OrderGenratorActivity.class);
		intent.putExtra("shop_name", shop_name);
		intent.putExtra("shop_id", shop_id);
		intent.putExtra("data", data);
		intent.putExtra("shipping_price", shipping_price);
		activity.startActivity(intent);
	}
	public static void showDatePicker(final Activity
		                                  context, Date date,
	                                  TimePickerView.OnTimeSelectListener
		                                  timeSelect,
	                                  TimePickerView
		                                  .OnCancelSelectListener cancelSelect, final TimePickerView.Type type )
	{
		// type selects which fields the picker shows; the wheels are set non-cyclic and
		// cancelable, with years limited to 1900 through 2550.
		TimePickerView pvTime = new TimePickerView(context, type);
		pvTime.setTime(date);
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setRange(1900, 2550);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(timeSelect);
		pvTime.setOnCancelSelectListener(cancelSelect);
		pvTime.show();
	}


	/**
	 * Builds the dialog without showing it; the caller calls show() and later dismiss().
	 */
	public static Dialog createLoadingDialog(Context context, String
		msg, boolean isAnimation, int imageId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.layout_loading_dialog,
			null);// 得到加载view
		LinearLayout layout = (LinearLayout)
			v.findViewById(R.id.dialog_view);
		ImageView loadingImage = (ImageView) v.findViewById(R.id
			.img);

		TextView tipTextView = (TextView) v.findViewById(R.id
			.tipTextView);// 提示文字

		// An imageId of 0 keeps the image set in the layout.
		if(imageId != 0) {
			loadingImage.setImageResource(imageId);
		}
		if(isAnimation) {
			Animation loadingAnimation =
				AnimationUtils.loadAnimation(context, R.anim
					.loading_animation);
			loadingImage.startAnimation(loadingAnimation);
		}
		// TextUtils.isEmpty treats both null and "" as empty, and either one hides the tip text
		// completely.
		if(TextUtils.isEmpty(msg))
		{
			tipTextView.setVisibility(View.GONE);
		}
		else
		{
			tipTextView.setVisibility(View.VISIBLE);
			tipTextView.setText(msg);// 设置加载信息
		}

		Dialog loadingDialog = new Dialog(context, R.style
			.loading_dialog);// 创建自定义样式dialog

		// Back does not close the dialog, so the caller has to dismiss it when loading ends.
		loadingDialog.setCancelable(false);// 是否可以按“返回键”消失
		loadingDialog.setContentView(layout, new LinearLayout
			.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}

	public static void inflateImage(final ImageView iv, String url,
	                                boolean bCacheInMemory)
	{
		// Disk caching is always on, while memory caching follows bCacheInMemory. RGB_565 uses 2
		// bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap memory but drops
		// alpha. considerExifParams applies the image's EXIF orientation.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(bCacheInMemory).cacheOnDisc(true).considerExifParams
				(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer())
			.build();
		// ImageLoader must already have been initialized with a configuration; otherwise
		// displayImage throws.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, iv, options);
	}

	/**
	 * null gives an empty string. Otherwise the input is parsed and rewritten in the yyyy年MM月dd日
	 * form, and input that fails to parse yields a fixed placeholder text instead of an exception.
	 */
	public static String parseDate(String rawdate)
    {
        String s = "";
        if(rawdate == null) {
            s = "";
        }
        else {
            SimpleDateFormat sdf = null;

            // Ten characters is the length of a yyyy-MM-dd date, so longer input is taken to carry
            // a time. The time is parsed but left out of the output.
            if (rawdate.length() > 10) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            }

            try {
                long date = sdf.parse(rawdate).getTime();
                SimpleDateFormat sdf_simple = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
                s = sdf_simple.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                s = "无";
            }
        }
        return s;
    }
    /**
     * Does the same conversion into the yyyy/MM/dd form, but returns an empty string when parsing
     * fails. Longer input still parses, because parse reads only the leading date and ignores the
     * rest.
     */
    public static String parseDate1(String rawdate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String s = "";
        try {
            long date = sdf.parse(rawdate).getTime();
            SimpleDateFormat sdf_simple = new SimpleDateFormat
                ("yyyy/MM/dd", Locale.CHINESE);
            s = sdf_simple.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

	/**
	 * Turns the view edge-on and back in two 500 ms halves, one second in total. The first half
	 * rotates rotationY from 0 to 90 while accelerating. The second goes from -90 to 0 while
	 * decelerating, so it comes in from the opposite edge.
	 */
	public static void flip(final View view, AnimatorListenerAdapter
		listenerAdapter)
	{
		final int HALF_DELAY = 500;
		final Interpolator accelerator = new AccelerateInterpolator();
		final Interpolator decelerator = new DecelerateInterpolator();

		final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(view,
			"rotationY", 0f, 90f);
		visToInvis.setDuration(HALF_DELAY);
		visToInvis.setInterpolator(accelerator);
		final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(view,
			"rotationY", -90f, 0f);
		invisToVis.setDuration(HALF_DELAY);
		invisToVis.setInterpolator(decelerator);
		// The second half is started from the first half's end callback rather than played
		// together with it, so the two halves run strictly in order.
		visToInvis.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator anim) {
				view.setVisibility(View.GONE);

				invisToVis.start();
				view.setVisibility(View.VISIBLE);
			}
		});
		// The caller's listener is attached to the second half only, so its onAnimationEnd fires
		// once the whole flip has finished.
		invisToVis.addListener(listenerAdapter);
		visToInvis.start();
	}

	/**
	 * An 11-character input keeps all characters except positions 3 to 6, which become '*'. For
	 * example, "12345678901" becomes "123****8901". Any other length returns a fixed error text
	 * instead.
	 */
	public static String obfuscate_phone(String phone)
	{
		String s = "";
		if(phone.length() != 11)
		{
			s = "手机号有误";
		}
		else
		{
			char []phoneCh = phone.toCharArray();
			for(int i = 3; i < 7; i++) {
				phoneCh[i] = '*';
    		}
			s = String.valueOf(phoneCh);
		}
		return s;
	}

	/**
	 * Keeps the first and last characters and replaces every character between them with a star,
	 * so "abcde" becomes "a***e". null or fewer than 3 characters give an empty string.
	 */
	public static String obfuscate_nickname(String nickname)
    {
        String s = "";
        if(nickname == null || nickname.length() < 3) {
            s = "";
        }
        else
        {
            char []nicknameCh = nickname.toCharArray();
            for(int i = 1; i < nickname.length() - 1; i++) {
                nicknameCh[i] = '*';
            }
            s = String.valueOf(nicknameCh);
        }
        return s;
    }

    /**
     * Always puts exactly three stars between the first and last characters, which hides the real
     * length: "abcdefg" becomes "a***g". Names shorter than 3 characters, such as "ab", are
     * returned unchanged, and null gives an empty string.
     */
    public static String obfuscate_nickname_m3(String nickname)
    {
        String s = "";
        if(nickname == null) {
            s = "";
        }
        else if(nickname.length() < 3) {
            s = nickname;
        }
        else
        {
            String start = nickname.substring(0, 1);
            String end = nickname.substring(nickname.length() - 1, nickname.length());
            String star = "";
            for(int i = 0; i < 3; i++) {
                star += "*";
            }
            s = start + star + end;
        }
        return s;
    }
}
