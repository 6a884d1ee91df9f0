/*
 * Reads and writes small settings in several private SharedPreferences files: notification flags
 * in "im", location text in "amlocation", a guide id in "groupinfo", per-group flags in a file
 * named after the group, and a splash address in "splash". Each method opens its file by name on
 * every call. Writes use apply, which updates the in-memory values at once and writes to disk in
 * the background. Getters do not fail on a missing key; they return the stated default instead.
 */
package cn.evvibex.second.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ParamsUtils {

    /**
     * 获取是否启用声音通知
     *
     * @param context
     * @return
     */
    public static boolean getNoticeSound(Context context) {
        // Defaults to true, so sound reads as enabled until false has been stored through
        // setNoticeSound.
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        return settings.getBoolean("NoticeSound", true);
    }

    /**
     * 设置是否是否启用声音通知
     *
     * @param context
     * @param bOpen
     */
    public static void setNoticeSound(Context context, boolean bOpen) {
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("NoticeSound", bOpen);
        // apply returns without waiting for the disk write; a getter called right afterwards
        // already sees the new value.
        editor.apply();
    }

    /**
     * 获取是否启用震动通知
     *
     * @param context
     * @return
     */
    public static boolean getVibrator(Context context) {
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        // Same "im" file as the sound flag; a missing key reads as enabled.
        return settings.getBoolean("Vibrator", true);
    }

    /**
     * 设置是否是否启用震动通知
     *
     * @param context
     * @param bOpen
     */
    public static void setVibrator(Context context, boolean bOpen) {
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Vibrator", bOpen);
        editor.apply();
    }


    /**
     * 获取是否启用通知栏提示
     *
     * @param context
     * @return
     */
    public static boolean getNotification(Context context) {
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        // Also true when unset, so all three "im" flags start out enabled.
        return settings.getBoolean("Notification", true);
    }

    /**
     * 设置是否是否启用通知栏提示
     *
     * @param context
     * @param bOpen
     */
    public static void setNotification(Context context, boolean bOpen) {
        SharedPreferences settings = context.getSharedPreferences("im", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Notification", bOpen);
        editor.apply();
    }

    /**
     * 保存经度
     *
     * @param context
     * @param Longitude
     */
    public static void saveLongitude(Context context, String Longitude) {
        // Longitude and latitude are saved by separate calls, so if only one of the two has run,
        // the other still holds its older value.
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Longitude", Longitude);
        editor.apply();

    }

    /**
     * 保存纬度
     *
     * @param context
     * @param Latitude
     */
    public static void saveLatitude(Context context, String Latitude) {
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Latitude", Latitude);
        editor.apply();
    }

    /**
     * 获取经度
     *
     * @param context
     */
    public static String getLongitude(Context context) {
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        // An empty string means nothing has been saved; check for it before parsing the value as a
        // number.
        return settings.getString("Longitude", "");

    }

    /**
     * 获取纬度
     *
     * @param context
     */
    public static String getLatitude(Context context) {
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        return settings.getString("Latitude", "");
    }

    /**
     * 保存城市名字
     *
     * @param context
     * @param cityname
     */
    public static void saveLocationCityName(Context context, String cityname) {
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("cityname", cityname);
        editor.apply();

    }

    /**
     * 获取城市名字
     *
     * @param context
     */
    public static String getLocationCityName(Context context) {
        SharedPreferences settings = context.getSharedPreferences("amlocation", Context.MODE_PRIVATE);
        // Empty when no city name has been saved.
        return settings.getString("cityname", "");
    }


    /**
     * 保存精灵id
     *
     * @param context
     * @param guideId
     */
    public static void saveGroupGuideId(Context context, String guideId) {
        SharedPreferences settings = context.getSharedPreferences("groupinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The stored key differs from the method name, so any code reading "talk_guide_id"
        // directly shares this value.
        editor.putString("talk_guide_id", guideId);
        editor.apply();
    }

    /**
     * 获取精灵id
     *
     * @param context
     */
    public static String getGroupGuideId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("groupinfo", Context.MODE_PRIVATE);
        return settings.getString("talk_guide_id", "");
    }


    // 群组是否接收通知
    public static void saveGroupReceiveJingdian(Context context, String groupId, boolean bOpen) {
        // The file name includes the group id, so each group gets its own preferences file; a null
        // id produces the name "groupconf_null".
        SharedPreferences settings = context.getSharedPreferences("groupconf_" + groupId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("receive_notify", bOpen);
        editor.apply();

    }

    public static boolean getGroupReceiveJingdian(Context context, String groupId) {
        SharedPreferences settings = context.getSharedPreferences("groupconf_" + groupId, Context.MODE_PRIVATE);
        // Unlike the "im" flags this defaults to false, so the setting reads as off until true has
        // been saved for that group.
        return settings.getBoolean("receive_notify", false);
    }

    // 分享位置
    public static void saveGroupShareLocation(Context context, String groupId, boolean bOpen) {
        SharedPreferences settings = context.getSharedPreferences("groupconf_" + groupId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("share_location", bOpen);
        editor.apply();
    }

    public static boolean getGroupShareLocation(Context context, String groupId) {
        SharedPreferences settings = context.getSharedPreferences("groupconf_" + groupId, Context.MODE_PRIVATE);
        // Kept in the same per-group file as receive_notify and also false when unset.
        return settings.getBoolean("share_location", false);
    }

    /* 保存启动页地址 */
    public static void saveAppSplash(Context context, String url) {
        SharedPreferences settings = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("url", url);
        editor.apply();
    }

    /* 获取启动页地址 */
    public static String getAppSplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        // Empty string when no splash address has been saved.
        return settings.getString("url", "");
    }


}
