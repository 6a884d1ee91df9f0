/*
 * Shows the signed-in user's profile rows and routes edits of each row. A POST to User/friend_info
 * is parsed into mineInfoEntity, and fillView copies it into the text views. Sex, city and avatar
 * changes end in user_update_info, which posts one key/value pair to User/edit_user_info and
 * reloads the whole profile on success. Text rows open MineUpdateInfoActivity instead, the avatar
 * first passes through the photo picker and uploadIndex, and an action_mine_refresh_user_info
 * broadcast also triggers a reload.
 */
package cn.evvibex.second.mine.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.MineAddressSelectedDialog;
import cn.evvibex.second.mine.entity.MineCountyEntity;
import cn.evvibex.second.mine.entity.MineInfoEntity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.widget.MultiPickResultView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户详细信息界面
 */

public class MineInfoDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * These fields are package-private so MineInfoDetailActivity$$ViewBinder can assign them, and
	 * they stay null until ButterKnife.bind runs in InitView.
	 */
	@Bind(R.id.m_info_photo_label)
	TextView mInfoPhotoLabel;
	@Bind(R.id.m_info_photo_img)
	ImageView mInfoPhotoImg;
	@Bind(R.id.m_info_photo_layout)
	RelativeLayout mInfoPhotoLayout;
	@Bind(R.id.m_info_nick_label)
	TextView mInfoNickLabel;
	@Bind(R.id.m_info_nick)
	TextView mInfoNick;
	@Bind(R.id.m_info_nick_layout)
	LinearLayout mInfoNickLayout;
	@Bind(R.id.m_info_sex_label)
	TextView mInfoSexLabel;
	@Bind(R.id.m_info_sex)
	TextView mInfoSex;
	@Bind(R.id.m_info_sex_layout)
	LinearLayout mInfoSexLayout;
	@Bind(R.id.m_info_age_label)
	TextView mInfoAgeLabel;
	@Bind(R.id.m_info_age)
	TextView mInfoAge;
	@Bind(R.id.m_info_age_layout)
	LinearLayout mInfoAgeLayout;
	@Bind(R.id.m_info_job_label)
	TextView mInfoJobLabel;
	@Bind(R.id.m_info_job)
	TextView mInfoJob;
	@Bind(R.id.m_info_job_layout)
	LinearLayout mInfoJobLayout;
	@Bind(R.id.m_info_speciality_label)
	TextView mInfoSpecialityLabel;
	@Bind(R.id.m_info_speciality)
	TextView mInfoSpeciality;
	@Bind(R.id.m_info_speciality_layout)
	LinearLayout mInfoSpecialityLayout;
	@Bind(R.id.m_info_dream_label)
	TextView mInfoDreamLabel;
	@Bind(R.id.m_info_dream)
	TextView mInfoDream;
	@Bind(R.id.m_info_dream_layout)
	LinearLayout mInfoDreamLayout;
	@Bind(R.id.m_info_address_label)
	TextView mInfoAddressLabel;
	@Bind(R.id.m_info_address)
	TextView mInfoAddress;
	@Bind(R.id.m_info_address_layout)
	LinearLayout mInfoAddressLayout;
	@Bind(R.id.m_info_shipping_address_label)
	TextView mInfoShippingAddressLabel;
	@Bind(R.id.m_info_shipping_address)
	TextView mInfoShippingAddress;
	@Bind(R.id.m_info_shipping_address_layout)
	LinearLayout mInfoShippingAddressLayout;
	@Bind(R.id.multiPickResultView)
	MultiPickResultView multiPickResultView;
	//用户信息
	MineInfoEntity mineInfoEntity;

	/**
	 * Kept as a field because the option listener in showSexDialog is built before the dialog is
	 * created and has to dismiss it. Each call to showSexDialog replaces it.
	 */
	AlertDialog alertDialog;

	/**
	 * Registered in InitView and unregistered in onDestroy. Android throws when unregistering a
	 * receiver that was never registered, so the two calls must stay paired.
	 */
	RefreshReceiver refreshReceiver = new RefreshReceiver();//监听       action_mine_refresh_user_info

	@Override
	public Object InitLayout() {
		return R.layout.activity_mine_info_detail;
	}

	@Override
	public void InitView() {
		// Binding must come first, because init and InitListener dereference the bound fields.
		ButterKnife.bind(this);
		multiPickResultView.init(this, 2, null);
		registerReceiver(refreshReceiver, new IntentFilter("action_mine_refresh_user_info"));
	}

	@Override
	public void InitListener() {
		// The title bar's back action finishes the activity. Every row below, plus the avatar
		// image, is handled by this activity's onClick.
		UIHelper.initTitleBar(activity, "", getString(R.string.mine_info_title), null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);
		mInfoShippingAddressLayout.setOnClickListener(this);
		mInfoNickLayout.setOnClickListener(this);
		mInfoJobLayout.setOnClickListener(this);
		mInfoSpecialityLayout.setOnClickListener(this);
		mInfoDreamLayout.setOnClickListener(this);
		mInfoAddressLayout.setOnClickListener(this);
		mInfoSexLayout.setOnClickListener(this);
		mInfoPhotoImg.setOnClickListener(this);
		mInfoAgeLayout.setOnClickListener(this);
	}

	@Override
	public void InitProcess() {
		user_friend_info();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Until the first successful load, every click is ignored, including the avatar and
		// shipping address rows, which do not read the entity. The guard also keeps the getList()
		// calls below from running on missing data.
		if (mineInfoEntity == null || mineInfoEntity.getList() == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.m_info_photo_img:
				PhotoPicker.builder()
						.setPhotoCount(1)
						.setPreviewEnabled(false)
						.start(this);
				break;
			case R.id.m_info_nick_layout:
				toUpdateInfo(mInfoNickLabel,"name",mineInfoEntity.getList().getName());
				break;
			case R.id.m_info_sex_layout://更换性别
				showSexDialog();
				break;
			case R.id.m_info_age_layout:
				// The age row is edited through the stored birthday, not through the displayed age
				// text.
				toUpdateInfo(mInfoAgeLabel,"birthday",mineInfoEntity.getList().getBirthday());
				break;
			case R.id.m_info_job_layout:
				toUpdateInfo(mInfoJobLabel,"occupation",mineInfoEntity.getList().getOccupation());
				break;
			case R.id.m_info_speciality_layout:
				toUpdateInfo(mInfoSpecialityLabel,"specialty",mineInfoEntity.getList().getSpecialty());
				break;
			case R.id.m_info_dream_layout:
				toUpdateInfo(mInfoDreamLabel,"hobby",mineInfoEntity.getList().getHobby());
				break;
			case R.id.m_info_address_layout://更换地区
				// County level is hidden, so the user stops at city level, and the chosen entity's
				// id is sent as city_id.
				MineAddressSelectedDialog addressSelectedDialog = MineAddressSelectedDialog.getInstance(this, requestQueue);
				addressSelectedDialog.setIsShowCounty(false);
				addressSelectedDialog.setIMineAddressDos(new MineAddressSelectedDialog.IMineAddressDo() {
					@Override
					public void selectedAddress(MineCountyEntity mineCountyEntity) {
						user_update_info("city_id",mineCountyEntity.getF_id());
					}
				});
				addressSelectedDialog.show();
				break;
			case R.id.m_info_shipping_address_layout://收货地址
				Intent intent = new Intent();
				intent.setClass(this, MineAddressListActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;
		}

	}

	//填充用户信息
	private void fillView(MineInfoEntity mineInfoEntity) {
		// A null entity is ignored, and the views keep whatever they showed before.
		if(mineInfoEntity == null){
			return;
		}
		MineInfoEntity.ListEntity entity = mineInfoEntity.getList();
		// The image URL is built from ApiConfig.HOST, not the WEB_HOST used for API calls, with
		// "@150" appended to the stored path.
		AppGlobal.loadImageCircle_glide_userlogo(activity, mInfoPhotoImg, ApiConfig.HOST + entity.getHead_img()+"@150", R.mipmap.default_userimg);
		mInfoNick.setText(entity.getName());
		// Sex codes above 2 are clamped to index 2 of mine_info_sex: code 1 reads item 1, and code
		// 7 reads item 2. showSexDialog later matches this displayed text, so the array entries
		// decide which radio button starts checked.
		mInfoSex.setText(getResources().getStringArray(R.array.mine_info_sex)[entity.getSex() <= 2?entity.getSex():2]);
		mInfoAge.setText(entity.getAge());
		mInfoJob.setText(entity.getOccupation());
		mInfoSpeciality.setText(entity.getSpecialty());
		mInfoDream.setText(entity.getHobby());
		mInfoAddress.setText(entity.getCity_name());
		mInfoShippingAddress.setText(entity.getAddress().getDetailsAddress());
	}

	/**
	 * 获取用户信息
	 */
	void user_friend_info() {
		Utils.showLoadingDialog(activity,
				getResources().getString(R.string.common_loading), false);
		new NetHelper(activity, requestQueue) {
			@Override
			public String thread_init(Map<String, String> params) {
				// f_user_id is the signed-in user's own id, so this loads the current user's
				// profile.
				params.put("f_user_id", UserServer.getUser().getUser_id());
				params.put("session_id", UserServer.getSession().getSession_id());
				return ApiConfig.WEB_HOST + "User/friend_info";
			}

			@Override
			public void OnComplete(String result) throws JSONException {
				Utils.dismissLoadingDialog();
				// Only state 1 replaces mineInfoEntity and redraws the views; any other state
				// keeps the previous entity and views.
				if (new JSONObject(result).getInt("state") == 1) {
					mineInfoEntity = AppGlobal.parse(result, MineInfoEntity.class);
					fillView(mineInfoEntity);
				}
			}

			@Override
			public void OnFinal() {
				super.OnFinal();
				Utils.dismissLoadingDialog();
			}
		}.start_POST();
	}

	/**
	 * 跳转到  更新用户信息界面
	 * @param labelView 标题
	 * @param key 接口key
	 * @param oldContent 旧值
	 */
	private void toUpdateInfo(TextView labelView, String key, String oldContent){
		// The label's visible text becomes the edit screen's title. key names the server field to
		// change, and oldContent is passed along as its current value.
		Intent intent = new Intent();
		intent.setClass(this, MineUpdateInfoActivity.class);
		intent.putExtra("key_mine_update_user_info_title", labelView.getText().toString());
		intent.putExtra("key_mine_update_user_info_key", key);
		intent.putExtra("key_mine_update_user_info_old", oldContent);
		startActivity(intent);
	}

	/**
	 * 选择性别对话框
	 */
	private void showSexDialog() {
		View body = LayoutInflater.from(this).inflate(
				R.layout.activity_mine_user_info_sex, null);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				String sex = "";
				// The man option maps to "1" and the female option to "2". Any other clicked view,
				// here the secrecy option, maps to "0".
				if(v.getId() == R.id.m_address_sex_man){
					sex = "1";
				} else if(v.getId() == R.id.m_address_sex_femal){
					sex = "2";
				} else {
					sex = "0";
				}
				user_update_info("sex",sex);
			}
		};
		// Pre-checks the option that matches the text fillView put in mInfoSex. Any text other
		// than the two literal labels checks the secrecy option.
		switch (mInfoSex.getText().toString()) {
			case "男":
				((RadioButton) body.findViewById(R.id.m_address_sex_man)).setChecked(true);
				break;
			case "女":
				((RadioButton) body.findViewById(R.id.m_address_sex_femal)).setChecked(true);
				break;
			default:
				((RadioButton) body.findViewById(R.id.m_address_sex_secrecy)).setChecked(true);
		}
		body.findViewById(R.id.m_address_sex_man).setOnClickListener(clickListener);
		body.findViewById(R.id.m_address_sex_femal).setOnClickListener(clickListener);
		body.findViewById(R.id.m_address_sex_secrecy).setOnClickListener(clickListener);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(body);
		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * 更新用户信息
	 */
	void user_update_info(final String key, final String value) {
		// Posts one field change together with the session and user ids. On state 1 it reloads the
		// whole profile rather than updating a single view, so the screen shows what the server
		// stored. It opens no loading dialog of its own.
		new NetHelper(activity, requestQueue) {
			@Override
			public String thread_init(Map<String, String> params) {
				params.put(key, value);
				params.put("session_id", UserServer.getSession().getSession_id());
				params.put("user_id", UserServer.getUser().getUser_id());
				return ApiConfig.WEB_HOST + "User/edit_user_info";
			}

			@Override
			public void OnComplete(String result) throws JSONException {
				Utils.dismissLoadingDialog();
				if (new JSONObject(result).getInt("state") == 1) {
					// Only avatar changes show a success toast; other keys succeed silently.
					if(key.equals("head_img")){
						Utils.showToastShort(activity, "修改头像成功!");
					}
					user_friend_info();
				}
			}

			@Override
			public void OnFinal() {
				super.OnFinal();
				Utils.dismissLoadingDialog();
			}
		}.start_POST();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the photo picker's request code is handled here; other
		// results get only the superclass handling.
		if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
			PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
				@Override
				public void onPickSuccess(ArrayList<String> photos) {
					// The picker is limited to one photo, so exactly one path is uploaded. An
					// empty list or any other count shows a toast instead.
					if (photos.size() == 1) {
						uploadIndex(photos);
					} else {
						Utils.showToastShort(activity, "未选择图片~");
					}
				}

				@Override
				public void onPreviewBack(ArrayList<String> photos) {
					Log.e(TAG, "onPreviewBack");
				}

				@Override
				public void onPickFail(String error) {
					Log.e(TAG, "onPickFail");
				}

				@Override
				public void onPickCancle() {
					Log.e(TAG, "onPickCancle");
				}
			});
		}
	}

	/**
	 * Uploads the given files as multipart to Upload/index. If the reply has state 1, the returned
	 * image paths go to user_update_info as head_img. The loading dialog opened here is closed in
	 * onFinished, which xUtils calls after success, error or cancel.
	 */
	public void uploadIndex(List<String> imagePathList) {
		Utils.showLoadingDialog(activity, R.string.common_wait, false);
		RequestParams params = new RequestParams(ApiConfig.WEB_HOST + "Upload/index");
		params.addBodyParameter("path", "app_img");
		params.addBodyParameter("water","0");
		params.setMultipart(true);

		if (imagePathList != null && imagePathList.size() > 0) {
			for (int i = 0; i < imagePathList.size(); i++) {
				// Parts are numbered from 1, so two paths become file1 and file2.
				params.addBodyParameter("file" + (i + 1), new File(imagePathList.get(i)), null);//设置上传文件
				Log.e(TAG, "imagePath=" + imagePathList.get(i));
			}
		}
		Log.e("params", params.toString());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					if (jsonObj.getInt("state") == 1) {
						JSONArray imageArr = jsonObj.getJSONArray("imgs");
						// Joins the returned paths with commas and skips the comma before the
						// first one: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and a single path is
						// passed unchanged.
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < imageArr.length(); i++) {
							if(sb.toString().length()>0){
								sb.append(",");
							}
							sb.append(imageArr.getString(i));
						}
						user_update_info("head_img",sb.toString());

					}else{
						// When state is not 1, the server's msg text is shown and no profile
						// update is sent.
						Utils.dismissLoadingDialog();
						Utils.showToastShort(activity, jsonObj.getString("msg"));
					}
				} catch (Exception e) {
					// A reply that cannot be parsed is only logged, with no toast.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "----------onError----------");
				ex.printStackTrace();
				Log.e(TAG, "----------onError----------");
				Toast.makeText(x.app(), "上传失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Log.e(TAG, "-----------onCancelled---------");
				cex.printStackTrace();
				Log.e(TAG, "-----------onCancelled---------");
				Toast.makeText(x.app(), "上传取消", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				Utils.dismissLoadingDialog();
				Log.e(TAG, "-------onFinished-------------");
			}
		});
	}

	/**
	 * Any intent delivered here triggers a full reload; its extras are not read.
	 */
	class RefreshReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
				user_friend_info();
		}
	}

}
