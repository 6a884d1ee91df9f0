package cn.evvibex.second.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Location with address. init prepares the client; start and stop are left to the caller.
 * A fix with error code 0 goes to onSucces, anything else to onFailed.
 */
public class LocationAmapHelper {
    private AMapLocationClient client;

    public void init(Context context, final Action action) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    action.onSucces(location);
                } else {
                    action.onFailed();
                }
            }
        });
    }

    public void start() {
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
    }

    public interface Action {
        void onSucces(AMapLocation amapLocation);

        void onFailed();
    }
}
