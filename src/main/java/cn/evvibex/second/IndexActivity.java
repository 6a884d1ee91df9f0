/*
 * Runs the app's home screen: a dial of six entries around a rotating needle, a centre button for
 * voice commands, and two tabs that require a logged-in user. onCreate tints the status bar, binds
 * the views and creates the speech objects, and attaches the click handlers. It then restores the
 * saved user state, starts IM login, home-data loading and address-book reading, and checks for an
 * app update. A dial tap highlights one entry, resets the other five, turns the needle from
 * currentdegree to that entry's angle, and then opens another screen or a web page. Voice results
 * are merged in printResult; a final sentence containing 打电话给 dials a matching contact, and any
 * other sentence becomes a search keyword for the main screen.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.AddressBookBean;
import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.utils.AddressBook;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.AppManager;
import com.app.SystemBarTintManager;
import com.app.util.Utils;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.speech.util.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class IndexActivity extends Activity {

    protected String TAG = getClass().getSimpleName();
    @Bind(R.id.layout_message)
    RelativeLayout layoutMessage;
    @Bind(R.id.layout_setting)
    RelativeLayout layoutSetting;
    @Bind(R.id.layout_center)
    RelativeLayout layoutCenter;
    @Bind(R.id.neel)
    ImageView neel;
    @Bind(R.id.iv_small)
    ImageView iv_small;
    @Bind(R.id.help)
    ImageView help;
    @Bind(R.id.textView)
    TextView textView;
    /**
     * The anonymous listeners below use this field as their Context, because inside them this
     * refers to the listener itself.
     */
    protected Activity activity = this;
    @Bind(R.id.iv_storepoint)
    ImageView iv_storepoint;
    @Bind(R.id.iv_storeimage)
    ImageView iv_storeimage;
    @Bind(R.id.iv_storetext)
    TextView iv_storetext;
    @Bind(R.id.tiaomao_point)
    ImageView tiaomao_point;
    @Bind(R.id.tiaomao_pic)
    ImageView tiaomao_pic;
    @Bind(R.id.tianmao_text)
    TextView tianmao_text;
    @Bind(R.id.iv_dianping)
    ImageView iv_dianping;
    @Bind(R.id.point)
    ImageView point;
    @Bind(R.id.tv_dianping)
    TextView tv_dianping;
    @Bind(R.id.baidu_picture)
    ImageView baidu_picture;
    @Bind(R.id.baidu_point)
    ImageView baidu_point;
    @Bind(R.id.baidu_text)
    TextView baidu_text;
    @Bind(R.id.jingdon_point)
    ImageView jingdon_point;
    @Bind(R.id.jingdong_image)
    ImageView jingdong_image;
    @Bind(R.id.jingdong_text)
    TextView jingdong_text;
    @Bind(R.id.iv_center)
    ImageView iv_center;

    /**
     * Created with the activity on the main thread, so the delayed browser launches posted by the
     * dial handlers run on that thread. They fire 1000 ms after the tap, matching the needle
     * animation.
     */
    Handler handler = new Handler();

    /**
     * Holds the angle the needle rests at and is used as the start of the next rotation. Every
     * animation keeps its last frame, so setting this to the target angle makes the next turn
     * begin where the needle stopped. Example: after the 60° entry, tapping the 120° entry
     * animates from 60 to 120.
     */
    int currentdegree = 0;

    //volly网络数据请求队列
    public RequestQueue mRequestQueue;
    /**
     * Filled on the background thread started in InitProcess. It is read on the main thread in
     * printResult when a call command is heard.
     */
    AddressBook addressBook = new AddressBook();


    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    //引擎类型
    private String mEngineType = "cloud";

    // 语音听写对象
    private SpeechRecognizer mIat;

    // 设置
    private SharedPreferences mSharedPreferences;


    /**
     * The order of these calls matters. The status bar is tinted before the layout is set, the
     * request queue exists before InitProcess hands it to the home-data request, and InitView
     * binds the views before InitListener attaches handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        setContentView(R.layout.activity_index);
        mRequestQueue = Volley.newRequestQueue(this);
        InitView();
        InitListener();
        InitProcess();

        check_update();
    }

    /**
     * Only requests tagged with this same string are cancelled here. The recognizer is cancelled
     * on every stop and destroyed with the screen, so a return to it can listen again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("remark url for cancel.");
        }
        mIat.cancel();
        cancelListen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIat.destroy();
    }

    /**
     * Called from onStop. Besides the cancel it only logs its message, because showTip writes to
     * the log and nothing else.
     */
    void cancelListen() {
        mIat.cancel();
        showTip("取消听写");
    }

    /**
     * Time of the previous back press in milliseconds. It starts at 0, so the first press always
     * takes the toast branch.
     */
    long firstTime;

    /**
     * Exits only when the previous press was less than 2000 ms ago. Example: after a press at
     * 10000, a press at 11500 exits because 12000 > 11500. A press at 12500 instead shows the
     * toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (firstTime + 2000 > System.currentTimeMillis()) {
            // The user service is shut down first, then every activity tracked by AppManager is
            // finished, this one included.
            UserServer.exit();
            AppManager.getAppManager().finishAllActivity();
            finish();
        } else {
            Utils.showToastShort(activity, "再按一次退出应用~");
        }
        // Set on both branches, so each press opens a new 2-second window.
        firstTime = System.currentTimeMillis();
    }

    /**
     * Checks for a new app version on any network, not only WiFi, and asks for the update to be
     * shown as a dialog. The answer arrives later in onResult.
     */
    private void check_update() {
        IFlytekUpdate updManager = IFlytekUpdate.getInstance(this);
        // 关闭调试模式
        updManager.setDebugMode(false);
        // 不限于WIFI环境下检测更新
        updManager.setParameter("update_wifi", "false");
        updManager.setParameter("update_style", "dialog");
        // 设置结果回调监听器
        updManager.autoUpdate(this, new IFlytekUpdateListener() {
            @Override
            public void onResult(int errorcode, UpdateInfo result) {
                IFlytekUpdate updManager = IFlytekUpdate.getInstance(IndexActivity.this);
                // Error code 0 with a non-null result means the check worked. Update info is shown
                // only when the type is not NoNeed, and any failure is only logged with its code.
                if (errorcode == 0 && result != null) {
                    if (result.getUpdateType() != UpdateType.NoNeed) {
                        updManager.showUpdateInfo(IndexActivity.this, result);
                    }
                } else {
                    Log.e(TAG, "请求更新失败！\n更新错误码：" + errorcode);
                }
            }
        });
    }

    private void initSystemBar() {
        // Status bar tinting applies only on API 19 (KITKAT) and above; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * ButterKnife.bind must run first, since every view field is null until then. The recognizer
     * and its dialog share mInitListener, which its field initializer has already set. The
     * preferences opened here hold the speech settings that startListen and setParam read, falling
     * back to defaults when a key is absent.
     */
    public void InitView() {
        ButterKnife.bind(this);
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(activity, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(activity, mInitListener);
        mSharedPreferences = activity.getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);

    }

    public void InitListener() {
        // For a logged-in user, opens main screen page 2 with AppGlobal.fromIndex set to 0.
        // Otherwise it shows a toast and opens the login screen.
        layoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserServer.isLogin()) {
                    AppGlobal.fromIndex = 0;
                    UIHelper.startMainActivity(activity, 2);
                } else {
                    Utils.showToastShort(activity, "您未登录~");
                    UIHelper.startLoginActivity(activity);
                }
            }
        });


        // Opens page 3 for a logged-in user; fromIndex is left unchanged.
        layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserServer.isLogin()) {
                    UIHelper.startMainActivity(activity, 3);
                } else {
                    Utils.showToastShort(activity, "您未登录~");
                    UIHelper.startLoginActivity(activity);
                }
            }
        });

        // The centre button starts a voice session, and its result reaches printResult.
        iv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListen();
            }
        });

        // Every dial handler follows the same steps. It highlights its entry, resets the other
        // five, and rotates neel around its own centre (0.5, 0.5 relative to self) from
        // currentdegree to the entry's angle in 1000 ms. It then records that angle. The entries
        // sit 60° apart: 360, 300, 240, 180, 120 and 60.
        iv_storeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeIsChecked();
                renIsNormal();
                tiaoMaoIsNormal();
                dianPingNormal();
                baiDuNormal();
                jingDongNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The next screen opens from the animation's end callback, so it appears
                        // when the needle stops.
                        UIHelper.startMainActivity(activity, 1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // 开始动画
                neel.startAnimation(animation);
                // Stored as 0 rather than 360, which is the same position. The next rotation then
                // counts up from 0, for example 0 to 300 for the help entry.
                currentdegree = 0;
            }
        });

        // Rotates to 300 and, at the animation's end, opens MainActivity with cur_page 2 and
        // AppGlobal.fromIndex set to 1.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renIsChecked();
                storeIsNormal();
                tiaoMaoIsNormal();
                dianPingNormal();
                baiDuNormal();
                jingDongNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 300, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The login check runs only once the needle stops, so a logged-out user
                        // sees the full turn before the login screen opens.
                        if (UserServer.isLogin()) {
                            AppGlobal.fromIndex = 1;

                            Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                            intent.putExtra("cur_page", 2);
                            activity.startActivity(intent);
                        } else {
                            Utils.showToastShort(activity, "您未登录~");
                            UIHelper.startLoginActivity(activity);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // 开始动画
                neel.startAnimation(animation);
                currentdegree = 300;
            }
        });

        // Rotates to 240 and opens a web page in the default browser. Unlike the two entries
        // above, the page is opened by a 1000 ms post on handler rather than by the animation's
        // end. The post therefore fires even if another tap restarts the needle in the meantime.
        tiaomao_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiaoMaoIsChecked();
                storeIsNormal();
                renIsNormal();
                dianPingNormal();
                baiDuNormal();
                jingDongNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 240, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                // 开始动画
                neel.startAnimation(animation);
                currentdegree = 240;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBydefaultBrowser("https://www.tmall.com/");
                    }
                }, 1000);

            }
        });


        // Follows the same pattern at 180°, opening its web page 1000 ms later through handler.
        iv_dianping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dianPingIsChecked();
                storeIsNormal();
                renIsNormal();
                tiaoMaoIsNormal();
                baiDuNormal();
                jingDongNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                // 开始动画
                neel.startAnimation(animation);
                currentdegree = 180;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBydefaultBrowser("http://www.dianping.com/");
                    }
                }, 1000);
            }
        });

        // Follows the same pattern at 120°, with the page posted 1000 ms later.
        baidu_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                baiDuIsChecked();
                storeIsNormal();
                tiaoMaoIsNormal();
                renIsNormal();
                dianPingNormal();
                jingDongNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 120, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                // 开始动画
                neel.startAnimation(animation);
                currentdegree = 120;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBydefaultBrowser("http://www.baidu.com/");
                    }
                }, 1000);


            }
        });

        // Follows the same pattern at 60°, the smallest angle. A later tap on the 360° entry turns
        // the needle from 60 all the way up to 360.
        jingdong_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jingDongIsChecked();
                baiDuNormal();
                storeIsNormal();
                tiaoMaoIsNormal();
                renIsNormal();
                dianPingNormal();
                final RotateAnimation animation = new RotateAnimation(currentdegree, 60, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画的播放时间
                animation.setDuration(1000);
                // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧
                animation.setFillAfter(true);
                // 开始动画
                neel.startAnimation(animation);
                currentdegree = 60;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBydefaultBrowser("http://www.jd.com/");
                    }
                }, 1000);

            }
        });

    }


    /**
     * Loads the saved session, login result and user into UserServer before anything reads them.
     * IM login runs only when a login result was saved, and the home request runs only when no
     * session was saved. On a first launch both are null, so only the home request is sent. A
     * successful home request saves the session, so later launches skip it.
     */
    public void InitProcess() {
        //默认数据
        Session session = UserServer.getUserSession(activity);
        LoginResult loginresult = UserServer.getUserLoginResult(activity);
        User user = UserServer.getUserFromDisk(activity);
        UserServer.setUser(user);
        UserServer.setSession(session);
        UserServer.setLoginResult(loginresult);
        Log.e(TAG, "user: " + user);
        //网络数据请求
        if (loginresult != null) {
            requestNetData_im_login(loginresult.getPhone_num(), loginresult.getIm_password());
        }
        if (session == null) {
            requestNetDate_index();
        }
        // The address book loads off the main thread. It is skipped when the activity is already
        // finishing, and an exception is logged here.
        new Thread() {
            public void run() {
                super.run();
                try {
                    // isFinishing is checked once, before loading starts; a finish that comes
                    // later does not stop the load.
                    if (!isFinishing()) {
                        addressBook.init(IndexActivity.this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "通讯录读取失败", e);
                }
            }
        }.start();
    }

    /**
     * Parameters are applied again on every start, so a changed preference takes effect in the
     * next session. When iat_show is absent or true, the dialog listens and reports to
     * mRecognizerDialogListener. Otherwise the recognizer listens directly and reports to
     * mRecognizerListener. Both paths end in printResult.
     */
    void startListen() {
        // A new utterance starts from no pieces.
        mIatResults.clear();
        // 设置参数
        setParam();
        // 是否显示听写对话框
        boolean isShowDialog = mSharedPreferences.getBoolean("iat_show", true);
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            showTip("请开始说话…");
        } else {
            // 不显示Dialog
            int ret = mIat.startListening(mRecognizerListener);
            // A non-zero return is an error code from startListening, and it is only logged.
            if (ret != 0) {
                showTip("听写失败,错误码：" + ret);
            } else {
                showTip("请开始说话…");
            }
        }
    }

    /**
     * Partial and final results both go through printResult, which merges them by sn and acts on
     * the last one.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // The error text only reaches the log, so the user sees no message here.
            showTip(error.getPlainDescription(true));
        }

    };

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Passed to both the recognizer and the dialog in InitView. Code 0 means success; any
            // other code is logged.
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showTip("结束说话");
            mIatDialog.dismiss();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Logs the raw JSON, then runs the same merge that the dialog path uses.
            Log.d(TAG, results.getResultString());
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs each volume change together with the size of the audio chunk.
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Each dial entry has a point marker, an icon and a label background. An IsChecked method
     * swaps these to their selected images, and the matching Normal method swaps them back. Every
     * dial handler calls one Checked method and the other five Normal methods, so only one entry
     * appears selected.
     */
    public void storeIsChecked() {
        iv_storeimage.setImageResource(R.mipmap.store1);
        iv_storepoint.setImageResource(R.mipmap.pointselect);
        iv_storetext.setBackgroundResource(R.mipmap.store_select);
    }

    /**
     * The entry whose icon is the help view has no label. Only its point and icon change, here and
     * in renIsChecked.
     */
    public void renIsNormal() {
        iv_small.setImageResource(R.mipmap.smallpoint);
        help.setImageResource(R.mipmap.ren);
    }

    public void tiaoMaoIsNormal() {
        tiaomao_point.setImageResource(R.mipmap.smallpoint);
        tiaomao_pic.setImageResource(R.mipmap.tianmao);
        tianmao_text.setBackgroundResource(R.mipmap.tiaomaopi);
    }

    public void dianPingNormal() {
        point.setImageResource(R.mipmap.smallpoint);
        iv_dianping.setImageResource(R.mipmap.dazhong);
        tv_dianping.setBackgroundResource(R.mipmap.dianpingpi);
    }

    public void baiDuNormal() {
        baidu_point.setImageResource(R.mipmap.smallpoint);
        baidu_picture.setImageResource(R.mipmap.baidu);
        baidu_text.setBackgroundResource(R.mipmap.baidupi);
    }

    public void jingDongNormal() {
        jingdon_point.setImageResource(R.mipmap.smallpoint);
        jingdong_image.setImageResource(R.mipmap.jingdong);
        jingdong_text.setBackgroundResource(R.mipmap.jingdongpi);
    }

    public void renIsChecked() {
        iv_small.setImageResource(R.mipmap.pointselect);
        help.setImageResource(R.mipmap.ren1);
    }

    public void storeIsNormal() {
        iv_storeimage.setImageResource(R.mipmap.storepi);
        iv_storepoint.setImageResource(R.mipmap.smallpoint);
        iv_storetext.setBackgroundResource(R.mipmap.store);

    }

    public void tiaoMaoIsChecked() {
        tiaomao_point.setImageResource(R.mipmap.pointselect);
        tiaomao_pic.setImageResource(R.mipmap.tianmao1);
        tianmao_text.setBackgroundResource(R.mipmap.tiaomao_select);
    }

    /**
     * Hands the URI to whichever app handles ACTION_VIEW for it. Uri.parse does not validate the
     * string, and startActivity throws ActivityNotFoundException when no app can take the intent.
     */
    final void openBydefaultBrowser(String uri) {
        // 用系统默认的方式打开网址
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        startActivity(intent);
    }

    public void dianPingIsChecked() {
        point.setImageResource(R.mipmap.pointselect);
        iv_dianping.setImageResource(R.mipmap.dazhong1);
        tv_dianping.setBackgroundResource(R.mipmap.dianping_seclet);
    }

    public void baiDuIsChecked() {
        baidu_point.setImageResource(R.mipmap.pointselect);
        baidu_picture.setImageResource(R.mipmap.baidu);
        baidu_text.setBackgroundResource(R.mipmap.baidu_select);
    }

    public void jingDongIsChecked() {
        jingdon_point.setImageResource(R.mipmap.pointselect);
        jingdong_image.setImageResource(R.mipmap.jingdong1);
        jingdong_text.setBackgroundResource(R.mipmap.jd_selector);
    }

    //登录im
    void requestNetData_im_login(String userid, String password) {

        // SDK初始化，第二个参数为APP_KEY
        final YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, "YOUR_APP_KEY");

        // 开始登录
        IYWLoginService loginService = mIMKit.getLoginService();
        // userid is the phone number from the saved login result and password is its IM password;
        // InitProcess passes in both.
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);

        // Login is asynchronous, and only a success has an effect: the kit is handed to AppGlobal.
        // Progress and errors are ignored, so a failed login stores nothing and shows nothing.
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                AppGlobal.setIMKit(activity, mIMKit);
            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int errCode, String description) {
                //如果登录失败，errCode为错误码,description是错误的具体描述信息
            }
        });
    }

    //网络获取首页数据
    void requestNetDate_index() {
        // The loading dialog shown here is dismissed in OnFinal below.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                // The machine id is the only form parameter, and the returned string is the
                // endpoint URL.
                map.put("machine_id", AppGlobal.getMachine_id(activity));
                return ApiConfig.WEB_HOST + "Index/index";
            }

            @Override
            public void OnComplete(String dataString) throws JSONException {
                JSONObject json = new JSONObject(dataString);
                // getInt throws JSONException when state is missing or not a number, and
                // OnComplete passes that exception on. Only state 1 is acted on: the whole body is
                // parsed into a Session, kept in memory and written to disk, so the next
                // InitProcess skips this request.
                int state = json.getInt("state");
                if (state == 1) {
                    Session session = AppGlobal.parse(dataString, Session.class);
                    UserServer.setSession(session);
                    UserServer.saveUserSession(activity, session);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
            }
        }.start_POST();
    }
    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // The language preference defaults to mandarin. The value en_us selects English with no
        // accent. Any other value keeps zh_cn and is sent as the accent, so mandarin gives
        // language zh_cn with accent mandarin.
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // Each session's audio is written as wav to the same path on external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Despite its name, this only logs at error level; nothing is shown on screen.
     */
    private void showTip(final String str) {
        Log.e(TAG, "" + str);
    }

    /**
     * Results arrive in pieces keyed by sn. The LinkedHashMap keeps arrival order, so joining the
     * values rebuilds the sentence, and a repeated sn replaces its earlier piece. Only the last
     * piece's sentence is acted on.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        Log.e(TAG, "" + results.getResultString());
        // text holds the recognized words of this piece, and sn is read separately. If the JSON
        // cannot be parsed, sn stays null and the piece is stored under a null key, which
        // LinkedHashMap allows.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Putting an existing sn again replaces its value but keeps its original place in the
        // iteration order.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.e(TAG, "" + resultBuffer);
        // Until the last piece arrives, pieces only accumulate and are logged.
        if (!isLast) {
            return;
        }

        //联系人电话过滤
        String keyword = resultBuffer.toString().replace("，", "").replace("。", "");
        String keyword_dh = "打电话给";
        int pos = keyword.indexOf(keyword_dh);
        if (pos != -1) {
            // The name is everything after the first occurrence of the command. Example: in
            // 请打电话给妈妈, pos is 1 and the 4-character command ends at index 5, so the name is 妈妈.
            String name = keyword.substring(pos + keyword_dh.length(), keyword.length());
            String namePinyin = null;
            try {
                // Names are compared as toneless pinyin with syllables joined by commas, so 妈妈
                // becomes ma,ma. A contact written with same-sounding characters therefore also
                // matches.
                namePinyin = PinyinHelper.convertToPinyinString(name, ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            boolean find = false;
            // An empty name, as in a sentence that ends with the command itself, gets the
            // invalid-contact toast.
            if (name.length() >= 1) {
                List<AddressBookBean> listdata = addressBook.getData();
                // Contacts are tried in list order. The first one whose pinyin or exact name
                // matches is called, and the search stops. A pinyin error on one contact skips
                // only that contact.
                for (AddressBookBean addressBookBean : listdata) {
                    try {
                        if (PinyinHelper.convertToPinyinString(addressBookBean.ContactsName, ",", PinyinFormat.WITHOUT_TONE).equals(namePinyin)) {
                            find = true;
                            Utils.callPhone(activity, addressBookBean.ContactsNumber);
                            break;
                        } else if (addressBookBean.ContactsName.equals(name)) {
                            find = true;
                            Utils.callPhone(activity, addressBookBean.ContactsNumber);
                            break;
                        }
                    } catch (PinyinException e) {
                        e.printStackTrace();
                    }
                }
                if (!find) {
                    Utils.showToastShort(activity, "未查找到 " + name);
                }
            } else {
                Utils.showToastShort(activity, "无效联系人");
            }
        } else {
            // Any other sentence opens main screen page 1 with the sentence as its keyword, and
            // this screen closes. A sentence containing 手机 is cut down to that word alone, so
            // 我想买手机 becomes 手机.
            if (keyword.contains("手机")) {
                keyword = "手机";
            }
            UIHelper.startMainActivity(activity, 1, keyword);
            finish();
        }
    }
}
