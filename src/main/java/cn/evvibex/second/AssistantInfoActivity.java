/*
 * Shows the profile of another user or a shop helper and offers friend, chat and blacklist actions
 * through the IM kit. InitView reads admin_user_id and user_id from the Intent. InitProcess then
 * loads the helper record when admin_user_id is set, or else the user record, filling the text
 * views and setting info or user, id and user_phone. After each successful load, showbar picks
 * which action rows to show from the contact list. The avatar loads into both ivHead and
 * mPhotoView, and tapping it zooms into a full-screen viewer that a tap on the overlay or Back
 * closes.
 */
package cn.evvibex.second;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.AssistantInfo;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.helper.UIHelper;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.bm.library.Info;
import com.bm.library.PhotoView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistantInfoActivity extends BaseActivity {
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_helper)
    TextView tvHelper;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.ib_phone)
    ImageButton ibPhone;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.tv_speciality)
    TextView tvSpeciality;
    @Bind(R.id.tv_dream)
    TextView tvDream;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.rb_grade)
    RatingBar rbGrade;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.Linearlayout_risk)
    LinearLayout LinearlayoutRisk;
    @Bind(R.id.layout_add_friend)
    LinearLayout layoutAddFriend;
    @Bind(R.id.layout_send_message)
    LinearLayout layoutSendMessage;
    @Bind(R.id.layout_lahei)
    LinearLayout layoutLahei;
    @Bind(R.id.layout_shop_name)
    LinearLayout layoutShopName;
    @Bind(R.id.layout_helper_rating)
    LinearLayout layoutHelperRating;

    /**
     * Set only by requestNetData_help_info. The click handlers test it for null to choose between
     * this helper record and user.
     */
    private AssistantInfo info;
    /**
     * Set only by requestNetDate_info. Handlers read it when info is null.
     */
    private User user;
    /**
     * Stays empty when the Intent carries no helper id, and InitProcess treats empty as the
     * plain-user path.
     */
    private String admin_user_id = "";
    private String user_id = "";
    /**
     * Phone number of the shown profile, copied from whichever record loaded. It is empty until
     * then, and the phone and add-friend handlers treat empty as a cue to show a try-later toast
     * instead of acting.
     */
    private String user_phone = "";
    private String url = "";
    YWIMKit mIMKit;
    /**
     * User id of the loaded record, passed to RiskyActivity as the id extra. It is null until a
     * load succeeds.
     */
    private String id;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;

    /**
     * Last avatar bitmap delivered by the image loader. Null means the avatar has not arrived yet,
     * which the ivHead click turns into a loading dialog.
     */
    Bitmap bmp = null;


    @Bind(R.id.parent)
    FrameLayout mParent;
    @Bind(R.id.bg)
    ImageView mBg;
    /**
     * Position and size of ivHead captured when the viewer opens, so closing can animate the photo
     * back to the same spot.
     */
    Info mInfo;
    @Bind(R.id.ph)
    PhotoView mPhotoView;


    @Override
    public Object InitLayout() {
        return R.layout.activity_assistant_info;
    }

    @Override
    public void InitView() {
        // Binding must come first, because every later use of the @Bind fields relies on the views
        // set by the generated binder.
        ButterKnife.bind(this);

        UIHelper.initTitleBar(activity, "", "个人资料", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null


        );

        // A logged-out visitor is sent to login. finish() only marks the activity to close, so the
        // rest of InitView still runs and reads the extras.
        if (!UserServer.isLogin()) {
            finish();
            Utils.showToastShort(activity, "请先登录~");
            UIHelper.startLoginActivity(activity);

        }


        // Each extra is copied only when present, so a missing one leaves the field as the empty
        // string rather than null. The isEmpty checks later depend on this.
        if (getIntent().getStringExtra("admin_user_id") != null) {
            admin_user_id = getIntent().getStringExtra("admin_user_id");
        }

        if (getIntent().getStringExtra("user_id") != null) {
            user_id = getIntent().getStringExtra("user_id");

        }


    }

    @Override
    public void InitListener() {

        // The IM kit is fetched here so the handlers below and showbar can use it. showbar does
        // nothing while it is null.
        mIMKit = AppGlobal.getIMKit(activity);


        // Both fades last 300 ms. The animations themselves are fields built with the activity, so
        // only their duration and listener are set here.
        in.setDuration(300);
        out.setDuration(300);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the backdrop when the fade-out ends keeps it from lingering after the
                // viewer closes.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an open viewer reacts. The backdrop fades out while the photo shrinks back
                // to the mInfo rectangle, and mParent becomes GONE only when animaTo runs its
                // callback.
                if (mParent.getVisibility() == View.VISIBLE) {
                    mBg.startAnimation(out);
                    mPhotoView.animaTo(mInfo, new Runnable() {
                        @Override
                        public void run() {
                            mParent.setVisibility(View.GONE);
                        }
                    });

                }
            }

        });
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPhotoView.enable();

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only once a bitmap has arrived. mInfo records where ivHead
                // sits, the backdrop fades in, and animaFrom grows the photo out of that
                // rectangle. Without a bitmap a loading dialog shows instead, and the avatar
                // callback dismisses it when the image arrives.
                if (bmp != null) {
                    mInfo = PhotoView.getImageViewInfo(ivHead);
                    mBg.startAnimation(in);
                    mBg.setVisibility(View.VISIBLE);
                    mParent.setVisibility(View.VISIBLE);
                    mPhotoView.animaFrom(mInfo);
                } else {
                    Utils.showLoadingDialog(activity, "加载中~");
                }
            }
        });

        ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_phone serves as the loaded flag here, while the number dialled is read from
                // info.
                if (!user_phone.isEmpty()) {
                    Utils.dialPhone(activity, info.getPhone_num());
                } else {
                    Utils.showToastShort(activity, "请稍后再试~");

                }

            }
        });
        LinearlayoutRisk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RiskyActivity.class);
                // id is null until a profile load succeeds, so a tap before then starts
                // RiskyActivity with a null extra.
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        /** 点击添加好友 ***/
        final String mRemarkName = "";
        layoutAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a friend request to user_phone with the empty mRemarkName as its remark.
                // Both callback outcomes show their toast through runOnUiThread.
                Log.e("layoutAddFriend", "点击加好友");
                final IYWContactService contactService = mIMKit.getContactService();
                IWxCallback callback = new IWxCallback() {

                    @Override
                    public void onSuccess(Object... result) {
                        Log.e(TAG, "onSuccess");
                        // The IM callback may arrive on a thread without a Looper, and a Toast
                        // needs one, so the toast is shown on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToastShort(activity, "请求发送成功");
                            }
                        });

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "onError: " + message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToastShort(activity, "请求发送失败");
                            }
                        });


                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                };
                // An empty user_phone means no profile has loaded yet, so no request is sent and
                // the user is told to try later.
                if (!user_phone.isEmpty()) {
                    contactService.addContact(user_phone, "YOUR_IM_APP_KEY", mRemarkName, "",
                            callback);
                } else {
                    Utils.showToastShort(activity, "请稍后再试~");

                }
            }
        });

        /** 点击进入聊天界面 ***/

        layoutSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper record takes priority when present. Otherwise the chat target comes
                // from user, which only the plain-user load sets.
                if (info != null) {

                    String target = info.getPhone_num();
                    Intent intent = mIMKit.getChattingActivityIntent(target);
                    startActivity(intent);
                } else {
                    String target = user.getPhone_num();

                    Intent intent = mIMKit.getChattingActivityIntent(target);
                    startActivity(intent);
                }

            }
        });

        /** 点击拉黑（把好友添加到黑名单）**/
        layoutLahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 添加到黑名单 ***/
                if (info != null) {
                    // Blacklisting takes two steps. The IM kit adds the contact first, and only
                    // its onSuccess calls requestNetData_make_black to report it to the server. An
                    // IM failure stops there with a toast.
                    IYWContactService contactService = mIMKit.getContactService();
                    contactService.addBlackContact(info.getPhone_num(), "YOUR_IM_APP_KEY", new IWxCallback() {

                        @Override
                        public void onSuccess(Object... result) {
                            YWLog.i(TAG, "加入黑名单成功, info = " + info);

                            requestNetData_make_black();
                        }

                        @Override
                        public void onError(int code, String info) {
                            // The parameter named info shadows the activity's info field inside
                            // this method, so the log prints the error text, not the record.
                            YWLog.i(TAG, "加入黑名单失败，code = " + code + ", info = " + info);

                            Utils.showToastShort(activity, "加入黑名单失败");
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });


                } else {
                    // Same two-step flow for the plain-user path, keyed on user's phone number.
                    IYWContactService contactService = mIMKit.getContactService();
                    contactService.addBlackContact(user.getPhone_num(), "YOUR_IM_APP_KEY", new IWxCallback() {


                        @Override
                        public void onSuccess(Object... result) {
                            YWLog.i(TAG, "加入黑名单成功, user = " + user);

                            requestNetData_make_black();
                        }

                        @Override
                        public void onError(int code, String info) {
                            YWLog.i(TAG, "加入黑名单失败，code = " + code + ", info = " + info);

                            Utils.showToastShort(activity, "加入黑名单失败");
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                }


            }
        });

    }

    /**
     * Created with the activity and reused for every open and close. in fades the backdrop from
     * transparent to opaque, and out does the reverse.
     */
    final AlphaAnimation in = new AlphaAnimation(0f, 1f);
    final AlphaAnimation out = new AlphaAnimation(1f, 0f);


    @Override
    public void onBackPressed() {
        // Back first closes an open viewer with the same fade and shrink as tapping the overlay.
        // Only when mParent is not VISIBLE does Back leave the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);
            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void InitProcess() {
        // A non-empty admin_user_id loads the helper profile. Otherwise the shop name, phone
        // button and rating rows are hidden, since the user load never fills them, and the user
        // profile is requested by user_id.
        if (admin_user_id != null && !admin_user_id.isEmpty()) {
            requestNetData_help_info();

        } else {
            layoutShopName.setVisibility(View.GONE);
            ibPhone.setVisibility(View.GONE);
            layoutHelperRating.setVisibility(View.GONE);
            requestNetDate_info(user_id);
        }

        // All three action rows start hidden on either path, and showbar reveals the ones that
        // apply after a profile loads.
        this.layoutAddFriend.setVisibility(View.INVISIBLE);
        this.layoutSendMessage.setVisibility(View.INVISIBLE);
        this.layoutLahei.setVisibility(View.INVISIBLE);

    }

    /**
     * 显示对应按钮
     */
    private void showbar() {
        // With no IM kit the rows stay as they are. Otherwise the contact list decides: a friend
        // gets send message, plus the blacklist row unless already blacklisted. A non-friend gets
        // add friend and send message, except when user_phone is the logged-in user's own number,
        // where add friend stays hidden.
        if (mIMKit != null) {
            final IYWContactService contactService = mIMKit.getContactService();
            // A null cache means contacts are not loaded yet. The else branch syncs them first and
            // repeats the same decision in the callback.
            List<IYWDBContact> contactsFromCache = contactService.getContactsFromCache();
            if (contactsFromCache != null) {
                if (isFriend(contactsFromCache)) {
                   /* 已是好友*/
                    this.layoutAddFriend.setVisibility(View.INVISIBLE);
                    this.layoutSendMessage.setVisibility(View.VISIBLE);
                    // The blacklist check keys on user_phone, as the friend check and the blacklist do.
                    boolean blackContact = contactService.isBlackContact(this.user_phone, "YOUR_IM_APP_KEY");
                    if (blackContact) {
                        this.layoutLahei.setVisibility(View.INVISIBLE);
                    } else {
                        this.layoutLahei.setVisibility(View.VISIBLE);
                    }
                } else {
                    /* 不是好友*/
                    if (this.user_phone.equals(UserServer.getUser().getPhone_num())) {
                        this.layoutAddFriend.setVisibility(View.INVISIBLE);
                        this.layoutSendMessage.setVisibility(View.VISIBLE);
                        this.layoutLahei.setVisibility(View.INVISIBLE);
                    } else {
                        this.layoutAddFriend.setVisibility(View.VISIBLE);
                        this.layoutSendMessage.setVisibility(View.VISIBLE);
                        this.layoutLahei.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                contactService.asynchronousSyncContactsToCacheAndDB(null, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // The cache is read again after the sync, since the first read returned
                        // null.
                        List<IYWDBContact> latestContacts = contactService.getContactsFromCache(); // 获取本地联系人列表
                        if (isFriend(latestContacts)) {
                            AssistantInfoActivity.this.layoutAddFriend.setVisibility(View.INVISIBLE);
                            AssistantInfoActivity.this.layoutSendMessage.setVisibility(View.VISIBLE);
                            boolean blackContact = contactService.isBlackContact(AssistantInfoActivity.this.user_phone, "YOUR_IM_APP_KEY");
                            if (blackContact) {
                                AssistantInfoActivity.this.layoutLahei.setVisibility(View.INVISIBLE);
                            } else {
                                AssistantInfoActivity.this.layoutLahei.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Example: on your own profile, user_phone equals the logged-in phone,
                            // so only send message shows.
                            if (user_phone.equals(UserServer.getUser().getPhone_num())) {
                                AssistantInfoActivity.this.layoutAddFriend.setVisibility(View.INVISIBLE);
                                AssistantInfoActivity.this.layoutSendMessage.setVisibility(View.VISIBLE);
                                AssistantInfoActivity.this.layoutLahei.setVisibility(View.INVISIBLE);
                            } else {
                                AssistantInfoActivity.this.layoutAddFriend.setVisibility(View.VISIBLE);
                                AssistantInfoActivity.this.layoutSendMessage.setVisibility(View.VISIBLE);
                                AssistantInfoActivity.this.layoutLahei.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed sync leaves all three rows hidden and only shows a toast.
                        Utils.showToastShort(activity, "同步好友关系失败~");
                        Log.e("onError", i + "," + s);
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
            }
        }
    }

    /*判断是否是好友*/
    boolean isFriend(List<IYWDBContact> contactsFromCache) {
        // Looks for a contact whose userName field, read by reflection, equals user_phone. A match
        // returns true at once. An empty list or no match ends at false. A contact class without a
        // userName field, or one whose field cannot be read, returns false at that contact.
        // Example: contacts with userName a and b, and user_phone b, return true at the second
        // contact.
        boolean friend = true;
        for (IYWDBContact contact : contactsFromCache) {
            try {
                // getDeclaredField searches only the contact's own runtime class, not its
                // superclasses, so the field has to be declared there.
                Field field = contact.getClass().getDeclaredField("userName");
                field.setAccessible(true);
                String name = field.get(contact).toString();
                if (this.user_phone.equals(name)) {
                    return friend;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return friend = false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return friend = false;
            }
        }
        friend = false;
        return friend;
    }

    /**
     * 提交拉黑信息，user_id 是要拉黑的人的手机号码
     */

    void requestNetData_make_black() {
        new NetHelper(activity, activity.mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                // The user_id form value carries user_phone, and action add asks the server to add
                // the entry.
                map.put("user_id", user_phone);
                map.put("action", "add");


                return ApiConfig.WEB_HOST + "Im/make_black";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                JSONObject obj = new JSONObject(json);
                int state = obj.getInt("state");

                // A state of 1 gives the success toast. Any other state gives the failure toast,
                // even though the IM kit already accepted the blacklist.
                if (state == 1) {
                    Utils.showToastShort(activity, "加入黑名单成功");

                } else {
                    Utils.showToastShort(activity, "加入黑名单失败");

                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }

        }.start_POST();

    }


    /**
     * Loads a plain user's profile by f_user_id into the shared text views. On state 1 it sets
     * user, id, user_phone and url, starts the avatar load, then calls showbar. Any other state,
     * or a network error, only dismisses the loading dialog.
     */
    void requestNetDate_info(final String user_id) {
        new NetHelper(activity, activity.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("f_user_id", user_id);

                return ApiConfig.WEB_HOST + "User/friend_info";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                JSONObject obj = new JSONObject(json);
                int state = obj.getInt("state");
                if (state == 1) {
                    String list = obj.getString("list");
                    user = AppGlobal.parse(list, User.class);

                    id = user.getUser_id();
                    tvUsername.setText(user.getName());
                    // The sex code is a string on this path. Any value other than 0, 1 or 2 leaves
                    // tvSex unchanged.
                    switch (user.getSex()) {
                        case "0":
                            tvSex.setText("未知");
                            break;
                        case "1":
                            tvSex.setText("男");
                            break;
                        case "2":
                            tvSex.setText("女");
                            break;
                    }
                    tvAge.setText(user.getBirthday());
                    tvProfession.setText(user.getOccupation());
                    tvSpeciality.setText(user.getSpecialty());
                    tvDream.setText(user.getHobby());
                    tvLocation.setText(user.getDefault_address());
                    tvNickname.setText(user.getName());
                    /**服务人员电话**/
                    tvHelper.setText(user.getPhone_num());
                    /**服务人员头像**/
                    url = ApiConfig.HOST + user.getHead_img();
                    // user_phone must be set before showbar runs below, since both the friend
                    // check and the own-number check compare against it.
                    if (user != null) {
                        user_phone = user.getPhone_num();
                    }
                    // The loader puts a circular avatar into ivHead and hands the bitmap to
                    // Action, which also gives it to the viewer's PhotoView.
                    AppGlobal.loadImageCircle_glide_userlogo(activity, ivHead, url, R.mipmap.default_userimg, new BitmapCallback() {
                        @Override
                        public void Action(Bitmap b) {

                            mPhotoView.setImageBitmap(b);
                            Utils.dismissLoadingDialog();
                            // bmp is tested before it is updated, so the first delivery only
                            // stores the bitmap. The viewer opens by itself only on a later
                            // delivery, when a bitmap was already stored.
                            if (bmp != null) {
                                mInfo = PhotoView.getImageViewInfo(ivHead);
                                mBg.startAnimation(in);
                                mBg.setVisibility(View.VISIBLE);
                                mParent.setVisibility(View.VISIBLE);
                                mPhotoView.animaFrom(mInfo);
                            }
                            bmp = b;

                        }
                    });

                    showbar();

                } else {
                    Utils.dismissLoadingDialog();

                }

            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    void requestNetData_help_info() {
        // Only this path opens a dialog before its request; OnFinal below or the avatar callback
        // closes it.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("admin_user_id", admin_user_id);
                return ApiConfig.WEB_HOST + "Shop/help_info";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                JSONObject obj = new JSONObject(json);
                int state = obj.getInt("state");
                if (state == 1) {
                    String list = obj.getString("list");
                    // An empty list string skips all parsing, leaving info null and the action
                    // rows hidden.
                    if (!list.isEmpty()) {
                        info = AppGlobal.parse(list, AssistantInfo.class);

                        id = info.getUser_id();
                        tvHelper.setText(info.getPhone_num());
                        tvShop.setText(info.getShop_name());
                        tvUsername.setText(info.getName());
                        tvNickname.setText(info.getName());
                        // Here the sex code is an int, and values other than 0, 1 and 2 leave
                        // tvSex as it was.
                        switch (info.getSex()) {
                            case 0:
                                tvSex.setText("未知");
                                break;
                            case 1:
                                tvSex.setText("男");
                                break;
                            case 2:
                                tvSex.setText("女");
                                break;

                        }
                        tvAge.setText(info.getAge());
                        tvProfession.setText(info.getOccupation());
                        tvSpeciality.setText(info.getSpecialty());
                        tvDream.setText(info.getHobby());
                        tvLocation.setText(info.getF_name());

                        tvHelper.setText(info.getPhone_num());
                        if (info != null) {
                            user_phone = info.getPhone_num();
                        }
                        // The score text becomes the rating, with null or empty counting as zero.
                        // Example: a score of 4.5 sets the bar's rating to 4.5 and tvGrade to 4.5,
                        // while no score gives 0.0. A non-numeric score makes Float.valueOf throw
                        // NumberFormatException.
                        String score = info.getScore();
                        float rating = 0;
                        if (!Utils.isNullOrEmpty(score)) {
                            rating = Float.valueOf(score);
                        }
                        rbGrade.setRating(rating);
                        tvGrade.setText(rating + "");
                        url = ApiConfig.HOST + info.getHead_img();

                        AppGlobal.loadImageCircle_glide_userlogo(activity, ivHead, url, R.mipmap.default_userimg, new BitmapCallback() {
                            @Override
                            public void Action(Bitmap b) {

                                mPhotoView.setImageBitmap(b);
                                Utils.dismissLoadingDialog();
                                if (bmp != null) {
                                    mInfo = PhotoView.getImageViewInfo(ivHead);
                                    mBg.startAnimation(in);
                                    mBg.setVisibility(View.VISIBLE);
                                    mParent.setVisibility(View.VISIBLE);
                                    mPhotoView.animaFrom(mInfo);
                                }
                                bmp = b;

                            }
                        });

                        // showbar runs only after user_phone is set above, so its comparisons see
                        // this record's number.
                        showbar();


                    }
                }


            }

            @Override
            public void OnFinal() {
                // Closes the loading dialog opened at the start of this method. The avatar
                // callback may already have closed it on the success path.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

        }.start_POST();
    }
}
