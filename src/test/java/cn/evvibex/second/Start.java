package cn.evvibex.second;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (see README): runs the backend replacement, launches IndexActivity under Robolectric and
 * prints what the screen shows. -Dsteps="tap:ID;type:ID=text;item:ID=N;back" then works the screens, one step at
 * a time, printing each screen the steps lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    Activity current;
    ActivityController<? extends Activity> controller;
    /** The screens under the current one, as the system's back stack holds them. */
    final java.util.Deque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();

    @Test
    public void run() throws Exception {
        int port = Backend.start(Integer.getInteger("evvibex.port", 8089));
        System.setProperty("evvibex.port", String.valueOf(port));
        System.out.println("backend replacement on http://127.0.0.1:" + port + "/");
        // The device's position fix (-Dlocation=longitude,latitude), as its GPS would give it.
        String[] xy = System.getProperty("location", "118.799,32.061").split(",");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(Double.parseDouble(xy[0]));
        fix.setLatitude(Double.parseDouble(xy[1]));
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // and its address, as the device's geocoder would give it (-Daddress=city,address line)
        String[] place = System.getProperty("address", "南京市,江苏省南京市玄武区中山路1号").split(",", 2);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setLocality(place[0]);
        address.setAddressLine(0, place[1]);
        new com.amap.api.location.AMapLocationClient(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field geocoder = com.amap.api.location.AMapLocationClient.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((android.location.Geocoder) geocoder.get(null)).setFromLocation(java.util.Collections.singletonList(address));
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        current = controller.get();
        AppTest.settle();
        print();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("\n>> " + step.trim());
            String[] kv = step.trim().split(":", 2);
            String arg = kv.length > 1 ? kv[1] : "";
            if (kv[0].equals("back")) current.onBackPressed();
            else if (kv[0].equals("wait")) {
                AppTest.settle();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            }
            else if (kv[0].equals("tap")) {
                View view = find(arg);
                if (view.isEnabled()) view.performClick();
                else System.out.println("(" + arg + " is disabled: the tap does nothing)");
            }
            else if (kv[0].equals("pick")) {
                // answers the latest open picker with a file of this machine, as Android's own picker hands one back
                org.robolectric.shadows.ShadowActivity.IntentForResult asked;
                do asked = shadowOf(current).getNextStartedActivityForResult();
                while (asked != null && !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()));
                if (asked == null) throw new IllegalArgumentException("no picker is open");
                shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg))));
            }
            else if (kv[0].equals("type")) {
                View field = find(arg.split("=", 2)[0]);
                String value = arg.split("=", 2)[1].replace("{sms}", Backend.lastSms);
                if (field instanceof android.widget.RatingBar) ((android.widget.RatingBar) field).setRating(Float.parseFloat(value));
                else ((EditText) field).setText(value);
            }
            else if (kv[0].equals("link")) {
                // follows a link of the page a web view shows, as a tap on it would
                android.webkit.WebView web = (android.webkit.WebView) find(arg.split("=", 2)[0]);
                String url = java.net.URI.create(shadowOf(web).getLastLoadedUrl()).resolve(arg.split("=", 2)[1]).toString();
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
            }
            else if (kv[0].equals("pull")) {
                // a finger scrolls the list to its start and drags down its height (pull:ID=down, a refresh), or to
                // its end and drags up (pull:ID=up, the next page)
                View view = find(arg.split("=")[0]);
                boolean up = arg.endsWith("=up");
                AdapterView<?> list = (AdapterView<?>) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) view).getRefreshableView();
                list.setSelection(up ? list.getCount() - 1 : 0);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                float from = view.getHeight() * (up ? 0.9f : 0.1f), to = view.getHeight() * (up ? 0.1f : 0.9f);
                long t = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, from, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, to, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, to, 0));
            }
            else if (kv[0].equals("hold") && !arg.contains("=")) find(arg).performLongClick();
            else if (kv[0].equals("item") || kv[0].equals("hold")) {
                View view = find(arg.split("=")[0]);
                AdapterView<?> list = (AdapterView<?>) (view instanceof AdapterView ? view : ((ViewGroup) view).getChildAt(0));
                int n = Integer.parseInt(arg.split("=")[1]);
                View row = list.getAdapter().getView(n, null, list);
                if (kv[0].equals("hold")) list.getOnItemLongClickListener().onItemLongClick(list, row, n, n);
                else if (list instanceof android.widget.Spinner) list.setSelection(n);
                else list.performItemClick(row, n, n);
            }
            AppTest.settle();
            Intent next;
            while ((next = AppTest.nextStarted()) != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                    System.out.println("(intent out: " + next + ")");
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!current.isFinishing()) stack.push(controller.pause());
                controller = Robolectric.buildActivity(cls, next).create().start().postCreate(null).resume();
                // a screen that finishes while it starts gets no window
                if (!controller.get().isFinishing()) controller.visible();
                current = controller.get();
                AppTest.settle();
            }
            if (current.isFinishing() && !stack.isEmpty()) {
                // back to the screen below, with the result this one set
                Activity done = current;
                do {
                    controller = stack.pop();
                } while (controller.get().isFinishing() && !stack.isEmpty());
                current = controller.get();
                try {
                    shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was not started for a result
                }
                controller.resume();
                AppTest.settle();
            }
            print();
        }
    }

    /** The shown view with that id (ID#N: the N-th one, counting from 0), in the latest dialog or popup first. */
    View find(String idName) {
        String[] parts = idName.split("#");
        int id = parts[0].startsWith("android:") // a standard dialog's buttons: android:button1 (OK), android:button2
                ? RuntimeEnvironment.getApplication().getResources().getIdentifier(parts[0].substring(8), "id", "android")
                : RuntimeEnvironment.getApplication().getResources().getIdentifier(parts[0], "id", current.getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        for (View window : windows()) {
            if (found.isEmpty()) collect(window, id, found);
        }
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        return found.get(n);
    }

    /** What is on the screen, topmost first: the latest dialog, popup windows (drop-downs), the current screen. */
    java.util.List<View> windows() {
        java.util.List<View> windows = new java.util.ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) windows.add(d.getWindow().getDecorView());
        java.util.List<View> added = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(current.getWindowManager())).getViews();
        for (int i = added.size() - 1; i >= 0; i--) {
            View v = added.get(i);
            if (v.isAttachedToWindow() && v.getClass().getName().contains("PopupWindow")) windows.add(v);
        }
        windows.add(current.getWindow().getDecorView());
        return windows;
    }

    static void collect(View v, int id, java.util.List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    void print() {
        System.out.println("== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : ""));
        java.util.List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) System.out.println("  -- over it (dialog or drop-down)");
            dump(windows.get(i), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? resName(v.getId()) : "";
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof EditText)) {
            System.out.println(indent + (v instanceof EditText ? "[edit " : "[") + id + "] " + ((TextView) v).getText());
        } else if (v instanceof android.webkit.WebView) {
            printPage(indent + "[web " + id + "] ", shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        } else if ((v.hasOnClickListeners() || v instanceof ImageView && v.isClickable()) && !id.isEmpty()) {
            System.out.println(indent + "[tap " + id + "]");
        } else if (v instanceof AdapterView && !id.isEmpty()) {
            System.out.println(indent + "[list " + id + "] " + ((AdapterView<?>) v).getCount() + " rows");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    /** A page from this machine: its address, its text and its links. */
    static void printPage(String prefix, String url) {
        System.out.println(prefix + url);
        if (url == null || !url.startsWith("http://127.0.0.1")) return;
        try {
            String html = new String(Backend.readAll(new java.net.URL(url).openStream()), "UTF-8");
            java.util.regex.Matcher links = java.util.regex.Pattern.compile("href=\"([^\"]*)\"").matcher(html);
            while (links.find()) System.out.println("    link " + links.group(1));
            System.out.println("    " + html.replaceAll("(?s)<(script|style).*?</\\1>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } catch (Exception e) {
            System.out.println("    (" + e + ")");
        }
    }

    static String resName(int id) {
        try {
            android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
            return (res.getResourcePackageName(id).equals("android") ? "android:" : "") + res.getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }
}
