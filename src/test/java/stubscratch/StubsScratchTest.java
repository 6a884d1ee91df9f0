package stubscratch;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.*;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.*;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.handmark.pulltorefresh.library.*;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.*;
import com.iflytek.speech.util.JsonParser;

import me.iwf.photopicker.widget.MultiPickResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StubsScratchTest {

    @Test
    public void ptr() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final PullToRefreshListView p = new PullToRefreshListView(a, Robolectric.buildAttributeSet().build());
        a.setContentView(p);
        final List<String> calls = new ArrayList<>();
        p.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> v) { calls.add("down"); }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> v) { calls.add("up"); }
        });
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 40; i++) items.add("item " + i);
        p.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, items));
        p.setMode(PullToRefreshBase.Mode.BOTH);
        assertEquals(1, p.getRefreshableView().getHeaderViewsCount());
        assertEquals(1, p.getRefreshableView().getFooterViewsCount());
        p.setRefreshing();
        assertEquals(Arrays.asList("down"), calls);
        p.onRefreshComplete();
        p.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        p.setRefreshing(true);
        assertEquals("up", calls.get(1));
        p.onRefreshComplete();
        p.setMode(PullToRefreshBase.Mode.BOTH);
        ShadowLooper.idleMainLooper();
        System.out.println("size " + p.getWidth() + "x" + p.getHeight() + " children " + p.getRefreshableView().getChildCount());
        // drag down at top
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(3, calls.size());
        assertEquals("down", calls.get(2));
        p.onRefreshComplete();
        // click row: position counts header
        final Object[] clicked = new Object[1];
        p.setOnItemClickListener((parent, view, position, id) -> clicked[0] = parent.getItemAtPosition(position));
        p.getRefreshableView().performItemClick(null, 1, 0);
        assertEquals("item 0", clicked[0]);
        // scroll to end
        ListView lv = p.getRefreshableView();
        lv.setSelection(lv.getCount() - 1);
        ShadowLooper.idleMainLooper();
        System.out.println("last " + lv.getLastVisiblePosition() + " of " + lv.getCount());
        lv.smoothScrollToPosition(lv.getCount() - 1);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("calls " + calls);
        // drag up at end
        t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        System.out.println("calls " + calls);
        assertEquals("up", calls.get(calls.size() - 1));
    }

    @Test
    public void wheelsAndPicker() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView w = new WheelView(a);
        a.setContentView(w);
        w.setAdapter(new ArrayWheelAdapter(new ArrayList<>(Arrays.asList("a", "b", "c"))));
        w.setCurrentItem(2);
        final int[] sel = {-1};
        w.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
            public void onItemSelected(int index) { sel[0] = index; }
        });
        ShadowLooper.idleMainLooper();
        w.performItemClick(w.getChildAt(1), 1, 1);
        assertEquals(1, sel[0]);

        OptionsPickerView<String> pv = new OptionsPickerView<>(a);
        pv.setPicker(new ArrayList<>(Arrays.asList("x", "y")));
        pv.setTitle("选择城市");
        pv.setSelectOptions(5);
        final int[] o = {-1};
        pv.setOnoptionsSelectListener((o1, o2, o3) -> o[0] = o1);
        pv.show();
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        bar.getChildAt(2).performClick();
        assertEquals(1, o[0]);
    }

    @Test
    public void dictation() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecognizerDialog d = new RecognizerDialog(a, code -> {});
        final String[] heard = {null};
        d.setListener(new RecognizerDialogListener() {
            public void onResult(RecognizerResult r, boolean last) { heard[0] = JsonParser.parseIatResult(r.getResultString()); }
            public void onError(SpeechError e) {}
        });
        d.show();
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("打电话给张三");
        root.getChildAt(2).performClick();
        assertEquals("打电话给张三", heard[0]);
    }

    @Test
    public void picker() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MultiPickResultView v = new MultiPickResultView(a, null);
        a.setContentView(v);
        v.init(a, 1, null);
        ViewGroup rows = (ViewGroup) v.getChildAt(0);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        Uri u = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(u, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent data = new Intent();
        data.setData(u);
        v.onActivityResult(233, Activity.RESULT_OK, data);
        assertEquals(1, v.getPhotos().size());
        assertTrue(new File(v.getPhotos().get(0)).length() == 3);
        System.out.println(v.getPhotos());
    }

    @Test
    public void location() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager lm = (LocationManager) a.getSystemService(Activity.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9); l.setLongitude(116.4); l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address ad = new Address(Locale.CHINA);
        ad.setAddressLine(0, "北京市东城区某路1号");
        ad.setLocality("北京市");
        shadowOf(new Geocoder(a)).setFromLocation(Collections.singletonList(ad));
        AMapLocationClient c = new AMapLocationClient(a);
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.setNeedAddress(true);
        c.setLocationOption(o);
        final AMapLocation[] got = {null};
        c.setLocationListener(loc -> got[0] = loc);
        c.startLocation();
        long end = System.currentTimeMillis() + 5000;
        while (got[0] == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertEquals(0, got[0].getErrorCode());
        assertEquals("北京市", got[0].getCity());
        assertEquals("北京市东城区某路1号", got[0].getAddress());
        assertEquals(116.4, got[0].getLongitude(), 0.001);
        c.stopLocation();
        // no fix
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        got[0] = null;
        c.startLocation();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(got[0]);
        assertTrue(got[0].getErrorCode() != 0);
    }

    @Test
    public void banner() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner b = new ConvenientBanner(a, null);
        a.setContentView(b);
        b.setCanLoop(false);
        b.setPages(new CBViewHolderCreator<Holder<String>>() {
            public Holder<String> createHolder() {
                return new Holder<String>() {
                    TextView tv;
                    public View createView(android.content.Context c) { tv = new TextView(c); return tv; }
                    public void UpdateUI(android.content.Context c, int pos, String d) { tv.setText(d); }
                };
            }
        }, Arrays.asList("p1", "p2")).setPageIndicator(new int[]{android.R.drawable.star_off, android.R.drawable.star_on})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        ShadowLooper.idleMainLooper();
        ViewGroup pager = (ViewGroup) b.getChildAt(0);
        System.out.println("pager children " + pager.getChildCount() + " " + ((TextView) pager.getChildAt(0)).getText());
        assertEquals(2, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) b.getChildAt(1)).getChildCount());
        assertEquals("6001", new com.alipay.sdk.app.PayTask(a).payV2("x", true).get("resultStatus"));
    }
}
