package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * Builds map app intents and map web URLs. init must be called with a Context before the install
 * checks, which ask its package manager, and before openAMap or openBaiduMap, which start
 * activities through it.
 */
public class MapHelper {

    private final String TAG = MapHelper.class.getSimpleName();
    // 高德
    private final String PACKAGE_NAME_AMAP = "com.autonavi.minimap";
    // 百度
    private final String PACKAGE_NAME_BAIDU = "com.baidu.BaiduMap";

    private Context context;

    public MapHelper() {

    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * @return amap是否安装
     */
    public boolean isAmapInstalled() {
        return isInstalled(PACKAGE_NAME_AMAP);
    }

    /**
     * @return baidumap是否安装
     */
    public boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_NAME_BAIDU);
    }

    /**
     * @param lat 高德经纬度
     * @param lon 高德经纬度
     */
    public void openAMap(String lat, String lon) {
        try {
            // All values are concatenated into the URI as given, with no encoding.
            String appname = "aa";
            String poiname = "我的位置";
            String start = "androidamap://navi?";
            start += "sourceApplication=" + appname;
            start += "&poiname=" + poiname;
            start += "&lat=" + lat;
            start += "&lon=" + lon;
            String end = "&style=2";
            String result = start + end;
            // Intent.getIntent parses the URI string; a malformed one throws URISyntaxException,
            // which is only logged.
            Intent intent = Intent.getIntent(result);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void openBaiduMap() {
        try {
            // Origin, destination and region are fixed in the string, and the method takes no
            // input. The "#Intent;...;end" form names the scheme and the target package for
            // Intent.getIntent.
            StringBuilder sb = new StringBuilder();
            sb.append("intent://map/direction?");
            sb.append("origin=latlng:34.264642646862,108.95108518068|name:我家&destination=大雁塔&mode=driving&");
            sb.append("region=西安");
            sb.append("&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            Intent intent = Intent.getIntent(sb.toString());
            context.startActivity(intent);//启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param lat 高德经纬度
     * @param lon 高德经纬度
     */
    public String getAmapH5(String lat, String lon, String name) {
        String start = "http://m.amap.com/?";
        start += "q=";
        String nameParam = "&name=" + Uri.encode(name);
        String end = "";
        String url = start + lat + "," + lon + nameParam + end;
        return url;
    }

    /**
     * @param lat 高德经纬度
     * @param lon 高德经纬度
     */
    public void openAMapH5(WebView webView, String lat, String lon, String name) {
        String url = getAmapH5(lat, lon, name);
        Log.e(TAG, "openAMapH5: " + url);
        webView.loadUrl(url);
    }


    /**
     * @param lat_baidu 百度经纬度
     * @param lon_baidu 百度经纬度
     */
    public void openBaiduMapH5(WebView webView, String lat_baidu, String lon_baidu) {


    }


    /**
     * @param packageName 要查询的包
     * @return 是否安装apk。
     */
    private boolean isInstalled(String packageName) {
        // An app counts as installed when the package manager knows the package.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
