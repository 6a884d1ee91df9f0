package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.Backend;
import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.bean.User;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend replacement runs in this JVM; screens are driven under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("evvibex.port", String.valueOf(Backend.start(0)));
        Backend.reset();
        // the app's memory of an earlier test: its session is gone with the reset
        UserServer.exit();
        UserServer.setSession(null);
        AppGlobal.Longitude = "";
        AppGlobal.Latitude = "";
    }

    /** Idles the main looper until cond holds; the answers come on Volley's threads. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            RuntimeException notYet = null;
            try {
                if (cond.call()) return;
            } catch (NullPointerException e) { // a list whose adapter is not set yet
                notYet = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting", notYet);
            Thread.sleep(20);
        }
    }

    /** Lets the pending network answers arrive (idles for a while). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app started last (as the system would). */
    public static Activity follow() {
        Intent i = nextStarted();
        if (i == null) throw new AssertionError("no activity was started");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Logs a seed user in as the login chain does (Index/index, Login/login, User/friend_info), without the screens. */
    public static void login(String phone, String password) throws Exception {
        UserServer.setSession(AppGlobal.parse(post("Index/index", "machine_id", "test").toJSONString(), Session.class));
        com.alibaba.fastjson.JSONObject r = post("Login/login", "phone_num", phone, "password", password);
        UserServer.setLoginResult(AppGlobal.parse(r.toJSONString(), LoginResult.class));
        UserServer.setUser(AppGlobal.parse(post("User/friend_info", "f_user_id", r.getString("user_id")).getString("list"), User.class));
    }

    /** One call in the app's transport (mz = Base64 of the JSON object, with the current session). */
    public static com.alibaba.fastjson.JSONObject post(String path, String... kv) throws Exception {
        com.alibaba.fastjson.JSONObject p = new com.alibaba.fastjson.JSONObject();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        if (UserServer.getSession() != null) p.put("session_id", UserServer.getSession().getSession_id());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ApiConfig.WEB_HOST + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("mz=" + java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(
                p.toJSONString().getBytes("UTF-8")), "UTF-8")).getBytes("UTF-8"));
        return com.alibaba.fastjson.JSON.parseObject(new String(Backend.readAll(c.getInputStream()), "UTF-8"));
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
