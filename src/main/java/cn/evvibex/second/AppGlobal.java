/*
 * Global state and helpers shared across the app: public static fields hold flags, location, the
 * device id and a database handle that any screen can read or overwrite. The IM flow fetches the
 * kit from the LoginSampleHelper singleton, initialises the SDK when the kit is missing, then logs
 * in and moves to the main screen. The other helpers are stateless: money and count math returned
 * as two-decimal strings, code/label lookups for payment, invoice, order status and shipping,
 * Glide image loading, Gson and fastjson conversion, and toggles for empty-list and message-bubble
 * views.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.glide.CircleTransform;
import cn.evvibex.second.helper.UIHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.app.AppManager;
import com.app.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ta.utdid2.device.UTDevice;
import com.taobao.openimui.FragmentTabs;
import com.taobao.openimui.sample.LoginSampleHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.xutils.DbManager;

public class AppGlobal {
    public static boolean DEBUG = false;
    /**
     * Computed once when the class initialises, so assigning DEBUG later does not change RELEASE.
     */
    public static boolean RELEASE = !DEBUG;
    public static boolean TEST =true;//是否测试

    /**
     * Request-mode codes that tell refresh apart from load-more; only their being different
     * matters.
     */
    public static final int LIST_VIEW_FRESH = 1000;
    public static final int LIST_VIEW_LOAD_MORE = 1001;

    /**
     * PageNoPLus advances the page value by item counts, so the starting value of 0 acts as a list
     * offset rather than a page index.
     */
    public static final int LIST_VIEW_PAGE_SIZE = 10;
    public static final int LIST_VIEW_PAGE_NO = 0;

    public static int fromIndex = 0;

    /**
     * Shared database handle; it is null until some caller assigns it.
     */
    public static DbManager db;

    public static String TAG = AppGlobal.class.getSimpleName();
    public static boolean bNoScoll = true;

    public static String id_device="";

    public static boolean bChangeCity = false;

    /**
     * Symbols placed before quantities and prices when they are shown.
     */
    public  static String count_flag= "×";

    public  static String money_flag= "￥";

    public static String povinceName="";
    public static String cityName="";
    public static String districtName="";

    public static String address="";
    public static String Latitude="";
    public static String   Longitude="";

    /**
     * Location values are kept as strings; city_id starts as "0" until a city is chosen.
     */
    public static String city_id ="0";


    public static boolean RefreshDynamic = false;

    public static boolean bInitPaymentPassword=false;

    public static boolean bUpdateOrder=false;


    /**
     * The utdid is read on every call but is only a fallback: a "machine_id" stored in the private
     * "user" preferences always wins.
     */
    public static String getMachine_id(Context context) {
        String tmDevice = UTDevice.getUtdid(context);
        SharedPreferences mySharedPreferences= context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String machine_id = mySharedPreferences.getString("machine_id", tmDevice);
        Log.e(TAG, "machine_id: " + machine_id);
        return machine_id;
    }

    /**
     * After finishing the activity and opening login, this still returns the null kit, so callers
     * must check for null before using it.
     */
    public static YWIMKit getIMKit(Activity activity) {

        YWIMKit mIMKit ;

        mIMKit = LoginSampleHelper.getInstance()
                .getIMKit();

        if(mIMKit==null){
            activity.finish();
            UIHelper.startLoginActivity(activity);
        }
        return mIMKit;
    }

    /**
     * Stores the kit in the helper singleton first, so the FragmentTabs set up afterwards can find
     * it.
     */
    public static void setIMKit(Activity activity,YWIMKit mIMKit) {

        LoginSampleHelper.getInstance()
                .setIMKit(mIMKit);


        FragmentTabs mFragmentTabs = new FragmentTabs();
        mFragmentTabs.onCreate(activity);
    }


    /**
     * Precondition: after the optional SDK init, mIMKit must be non-null, because the contact and
     * login services are taken from it directly. Both callbacks close the loading dialog shown
     * through Utils, so it never stays on screen whatever the outcome.
     */
    public static void requestNetData_im_login(final Activity activity,String id_user,String password){
        YWIMKit mIMKit =LoginSampleHelper.getInstance()
                .getIMKit();
        Log.e(TAG, "pre YWIMKit: " + mIMKit);
         if(mIMKit==null) {
             // The SDK is initialised with the Application rather than the Activity, and the kit
             // is fetched again because the first lookup returned null.
             LoginSampleHelper.getInstance().initSDK_Sample(activity.getApplication());
             mIMKit = LoginSampleHelper.getInstance()
                     .getIMKit();
         }

        Log.e(TAG, "YWIMKit: " + mIMKit);
        final FragmentTabs mFragmentTabs = new FragmentTabs();
        mFragmentTabs.onCreate(activity);

        IYWContactService mIYWContactService = mIMKit.getContactService();
        mIYWContactService.enableBlackList();

        final IYWLoginService mLoginService = mIMKit.getLoginService();

        YWLoginParam loginParam = YWLoginParam.createLoginParam(id_user, password);
        mLoginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Log.e(TAG, "Feedback login success");
                Utils.dismissLoadingDialog();
                // The main screen starts before this activity finishes, which removes the login
                // screen from the back stack.
                UIHelper.startMainActivity(activity,1);
                activity.finish();
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int errCode, String description) {
                Log.e(TAG, "Feedback  login fail code： " + errCode+" info: "+description);
                Utils.dismissLoadingDialog();
                Utils.showToastShort(activity,"IM登录失败");
            }


        });
    }


    /**
     * A null coupon counts as "0", while an empty one returns totalPrice unchanged and
     * unformatted. integralDed / 100 is integer division, so 250 points take off 2, not 2.5.
     * Example: "50", "10", 250 gives 50 - 10 - 2 = "38.00". Any negative result is clamped to
     * "0.00".
     */
    public static String getTotalRealMoney(String totalPrice, String couponDed, Integer integralDed){
        if (null==couponDed){
            couponDed="0";
        }
        float particula_money_coupon;
        float particula_money_inte;

        if (!couponDed.isEmpty()){

            float money = Float.valueOf(totalPrice);
            particula_money_coupon = Float.valueOf(couponDed);
            particula_money_inte = integralDed / 100;

            float result = money - particula_money_coupon - particula_money_inte;
            if (result < 0) {
                result = 0f;
            }


            NumberFormat formater = null;
            formater = new DecimalFormat("0.00");
            totalPrice = formater.format(result);
        }

        return totalPrice;
    }

    /**
     * A full page adds its size. A short non-empty page adds pageSize, and an empty page leaves
     * the value as it was. With pageSize 10 starting from 0: 10 items give 10, 3 items also give
     * 10, and 0 items give 0.
     */
    public static int PageNoPLus(int pageno,List listdata_temp,int pageSize){
        if (listdata_temp.size() < pageSize) {

            if(listdata_temp.size()!=0)
                pageno += pageSize;

        } else {
            pageno += listdata_temp.size();
        }
        return pageno;
    }

    /**
     * Maps codes "1" to "5" to payment labels, and any other code to "". A null key throws because
     * equals is called on it. PayWay_getKey below is the exact inverse.
     */
    public static String PayWay_getValue(String key) {
        if (key.equals("1")) {
            return "微信支付";
        }
        else if(key.equals("2")) {
            return "支付宝支付";
        }
        else if(key.equals("3")) {
            return "网银支付";
        }
        else if(key.equals("4")) {
            return "信用卡支付";
        }
        else if(key.equals("5")) {
            return "储值卡支付";
        }
        else
            return "";
    }
    public static String PayWay_getKey(String value) {
        if (value.equals("微信支付")) {
            return "1";
        }
        else if(value.equals("支付宝支付")) {
            return "2";
        }
        else if(value.equals("网银支付")) {
            return "3";
        }
        else if(value.equals("信用卡支付")) {
            return "4";
        }
        else if(value.equals("储值卡支付")) {
            return "5";
        }
        else
            return "";
    }

    /**
     * The labels here are "纸质发票" and "电子发票", but Invoice_getValue returns the shorter "纸质" and
     * "电子". Passing its output back in therefore yields "".
     */
    public static String Invoice_getKey(String value) {
        if (value.equals("不需要")) {
            return "0";
        }
        else if(value.equals("纸质发票")) {
            return "1";
        }
        else if(value.equals("电子发票")) {
            return "2";
        }

        else
            return "";
    }

    public static String Invoice_getValue(String key) {
        if (key.equals("0")) {
            return "不需要";
        }
        else if(key.equals("1")) {
            return "纸质";
        }
        else if(key.equals("2")) {
            return "电子";
        }

        else
            return "";
    }

    /**
     * Sums price times quantity and skips items whose is_integral_product is "1". Example: 2 items
     * at "3.50" plus 1 at "10" gives "17.00". A non-numeric price or quantity throws
     * NumberFormatException.
     */
    public static String caculteMoney(List<CartModel.ProductsEntity> data){
        double result=0;
        for (int i=0;i<data.size();i++)
        {
            CartModel.ProductsEntity model =data.get(i);
            if(model.getIs_integral_product().equals("1")){
                continue;
            }
            double price=Double.valueOf( model.getProduct_price());
            int num=Integer.valueOf( model.getProduct_num());
            result +=num*price;

        }

        NumberFormat nf = new DecimalFormat("0.00");
       return nf.format(result);

    }

    /**
     * Both strings must parse as numbers. "1.5" plus "2" gives "3.50".
     */
    public static String addStr(String str1,String str2){

        double price_str1=Double.valueOf(str1);
        double price_str2=Double.valueOf(str2);

        double result=price_str1+price_str2;

        NumberFormat nf = new DecimalFormat("0.00");
        return nf.format(result);

    }

    /**
     * Unlike caculteMoney, this counts every item, including those marked as integral products.
     */
    public static String caculteCount(List<CartModel.ProductsEntity> data){
        int result=0;

        for (int i=0;i<data.size();i++)
        {
            CartModel.ProductsEntity model =data.get(i);
            int num=Integer.valueOf(model.getProduct_num());

            result +=num;
        }

        return  result+"";

    }

    /**
     * DiskCacheStrategy.ALL caches both the source image and the center-cropped result, so later
     * loads of the same url at the same size skip decoding.
     */
    public static void loadImage_glide(Context context, ImageView iv, String url){
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

    }

    public static void loadImage_glide(Context context, ImageView iv, String url,int errorId){
        // A null url is turned into an empty string before loading, and errorId is shown as the
        // placeholder while the load runs.
        if (null==url){
            url="";
        }
        Glide.with(context).load(url).placeholder(errorId).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

    }


    //centerinside 效果
    public static void loadImage_glideCenterInside(Context context, ImageView iv, String url, int errorId){
        // Unlike loadImage_glide, no centerCrop is applied, so the image is not cut to fill the
        // view.
        if (null==url){
            url="";
        }
        Glide.with(context).load(url).placeholder(errorId).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

    }

    public static void loadImageCircle_glide_userlogo(Context context, ImageView iv, String url, int errorId){
        if (null==url){
            url="";
        }
        // CircleTransform is given 5dp converted to pixels for the current display density,
        // together with white, through setParams.
        CircleTransform transformation = new CircleTransform(context);
        transformation.setParams(com.handmark.pulltorefresh.library.internal.Utils.dp2px(context, 5), Color.WHITE);
        Glide.with(context).load(url).placeholder(errorId).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(iv);

    }

    /**
     * The Bitmap request has no CircleTransform, so callback receives the image without circle
     * clipping. callback must be non-null because it is called without a check.
     */
    public static void loadImageCircle_glide_userlogo(Activity context, ImageView iv, String url, int errorId,final BitmapCallback callback){
        if (null==url){
            url="";
        }
        CircleTransform transformation = new CircleTransform(context);
        transformation.setParams(com.handmark.pulltorefresh.library.internal.Utils.dp2px(context, 5), Color.WHITE);
        Glide.with(context).load(url).placeholder(errorId).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(iv);

        // The same url is requested a second time as a Bitmap so that callback receives the image.
        // The first request is the one shown in iv.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void   onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
            {
                //resource就是我们的到图片。
                callback.Action(resource);

            }


        });

    }


    /**
     * Parses the status as an integer, so a non-numeric value throws NumberFormatException. Codes
     * 1 to 13 map to labels, for example "4" to "待发货", and any other number returns "".
     */
    public static String getOrderStatus(String Status){
        int status= Integer.valueOf(Status);
        String result="";
        if(status==1){
            result="待支付";
        }
        else if(status==2){
            result="支付中";
        }
        else if(status==3){
            result="支付失败";
        }
        else  if(status==4){
            result="待发货";
        }
        else  if(status==5){
            result="待收货";
        }
        else  if(status==6){
            result="交易完成";
        }
        else  if(status==7){
            result="取消订单";
        }
        else  if(status==8){
            result="系统性失败";
        }
        else  if(status==9){
            result="退货中";
        }
        else  if(status==10){
            result="退货完成";
        }
        else  if(status==11){
            result="换货中";
        }
        else  if(status==12){
            result="待自提";
        }
        else  if(status==13){
            result="待确认收货";
        }

        return  result;
    }


    /**
     * Any label other than the two listed falls back to "1", the same as "商家配送".
     */
    public static String get_shipping_type(String value){
        if(value.equals("商家配送")){
            return "1";
        }
        else if(value.equals("到店自提")){
            return "2";
        }

        return "1";
    }

    /**
     * Builds a new default Gson on every call. parseObj below does the same for serialising, while
     * parse2List and parse2String use fastjson.
     */
    public static <T> T parse(String json,Class<T> type){
        GsonBuilder gsBuilder = new GsonBuilder();
        Gson gson = gsBuilder.create();
        return gson.fromJson(json,type);
    }


    public static <T> List<T> parse2List(String json, Class<T> clazz)

    {

        return JSONArray.parseArray(json, clazz);

    }

    public static String  parse2String(Object object){
       return JSON.toJSONString(object);
    }

    public static String  parseObj(Object object){
        GsonBuilder gsBuilder = new GsonBuilder();
        Gson gson = gsBuilder.create();

        return  gson.toJson(object);
    }

    /**
     * The empty view must contain a TextView with id tv_text. content is only written when the
     * list is empty, and a null list throws.
     */
    public static void control_empty_view(View EmptyView,View ContentView,List listdata,String content){
        if(listdata.isEmpty()) {
            EmptyView.setVisibility(View.VISIBLE);
            ContentView.setVisibility(View.GONE);

            TextView tv_text=(TextView) EmptyView.findViewById(R.id.tv_text);
            tv_text.setText(content);


        }
        else{

            EmptyView.setVisibility(View.GONE);
            ContentView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Codes "1" to "5" each append one icon. The layout is never cleared first, so calling this
     * again on a reused layout adds more icons. A null or unknown value adds nothing.
     */
    public static void addFlag(Context context,String value,LinearLayout layout_flag){
        if(value!=null){
            if(value.equals("2")){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.icon_miao_i);
                layout_flag.addView(imageView);
            }
            else  if(value.equals("1")){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.icon_hui_i);
                layout_flag.addView(imageView);
            }
            else  if(value.equals("4")){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.icon_jian_i);
                layout_flag.addView(imageView);
            }
            else  if(value.equals("3")){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.icon_tuan_i);
                layout_flag.addView(imageView);
            }
            else  if(value.equals("5")){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.icon_dui_i);
                layout_flag.addView(imageView);
            }
        }
    }




    /**
     * A positive count shows the bubble with its number. Zero or a negative count hides it but
     * still sets the text. A null count hides it and leaves the old text in place. INVISIBLE keeps
     * the bubble's space in the layout.
     */
    public static void updateMessage( TextView t_message_bubble,Integer size ){

        if(null!=size)
        {
           if(size.intValue()>0)
           {
               t_message_bubble.setVisibility(View.VISIBLE);
           }
            else
           {
               t_message_bubble.setVisibility(View.INVISIBLE);
           }
            t_message_bubble.setText(size+"");
        }
       else {
            t_message_bubble.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Above 1000 the value is shown in kilometres with one decimal, so 1500 gives "1.5km".
     * Otherwise the double is joined as-is, so exactly 1000 gives "1000.0m" and 350 gives
     * "350.0m".
     */
    public static String formatDistance(double distance) {
        String distanceText;
        if (distance > 1000) {
            distanceText = String.format(Locale.CHINA, "%.1f", distance / 1000) + "km";
        } else {
            distanceText = distance + "m";
        }
        return distanceText;
    }

    /**
     * Does nothing unless err_code is present. Code 101 takes no action. Code 102 closes every
     * activity tracked by AppManager, opens LoginActivity and logs out of IM. msg is logged for
     * any err_code.
     */
    public static void checkNetResult(Context context,JSONObject result){
        if (result.containsKey("err_code")) {
            int code = result.getInteger("err_code");
            String msg = result.getString("msg");
            if(code==101){
                //重要信息
            }
            else if(code==102){
                //身份认证有误
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                LoginSampleHelper.getInstance().loginOut_Sample();
            }

            Log.e(TAG, "msg: " + msg);
        }
    }


}
