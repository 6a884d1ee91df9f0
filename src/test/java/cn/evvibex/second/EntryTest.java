/*
 * Walks the account and navigation flows of the app under Robolectric: the home dial on
 * IndexActivity, logging in, registering, resetting a password, logging out, the MainActivity
 * bottom bar and community page, and the voice command. Each test starts with no login and no
 * session because noOneLoggedIn runs first. The tests then drive views by typing and clicking,
 * wait for server replies with waitFor, and check toasts, started intents and the records in
 * Backend. Verification codes are read from the server's session data through sessionValue, so the
 * flows can be finished without an SMS. The static helpers type, started, first, dial, say and
 * hear turn UI steps into single calls.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.taobao.openimui.sample.LoginSampleHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Scanner;

import backend.Backend;
import cn.evvibex.second.bean.ShopItem;
import cn.evvibex.second.mine.activity.MineForgetPwdActivity;
import cn.evvibex.second.mine.activity.MineSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and navigation: home dial, log in, register, forgotten password, log out, main screen, voice command. */
public class EntryTest extends AppTest {

    /**
     * Runs before each test: logs out, drops the session and resets AppGlobal.fromIndex to 0,
     * because these live in static members and would otherwise carry over from the previous test.
     */
    @Before
    public void noOneLoggedIn() {
        UserServer.exit();
        UserServer.setSession(null);
        AppGlobal.fromIndex = 0;
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    static String started(Intent i) {
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    static String sessionValue(String key) {
        // Reads a value the server stored under the current session's id; UserServer.getSession()
        // must already be non-null, so tests call it only after a session exists.
        return Backend.sessions.get(UserServer.getSession().getSession_id()).getString(key);
    }

    /** The first view of a class under root. */
    static <V extends View> V first(View root, Class<V> cls) {
        // Depth-first in child order, with the root checked before its children, so the first
        // match in layout order wins.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lets the needle turn (1 s) and what waits for it run. */
    static void dial() {
        // Runs the main looper 1100 ms ahead, 100 ms past the 1 s turn, so the actions queued to
        // follow the turn have run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Says text into the dictation dialog that is open. */
    static void say(String text) {
        // Types the text into the first EditText of the latest dialog, presses that dialog's first
        // Button, then runs the main looper so the result is handled.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        first(d.getWindow().getDecorView(), EditText.class).setText(text);
        first(d.getWindow().getDecorView(), Button.class).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands the open dictation one piece of what it heard, as the speech service sends it. */
    static void hear(IndexActivity a, int sn, String w, boolean last) throws Exception {
        // Reads the private listener by reflection and calls onResult with JSON holding sn, ls and
        // the word under ws/cw/w; w is inserted without escaping, so it must not contain a quote.
        java.lang.reflect.Field f = IndexActivity.class.getDeclaredField("mRecognizerDialogListener");
        f.setAccessible(true);
        ((RecognizerDialogListener) f.get(a)).onResult(new RecognizerResult("{\"sn\":" + sn + ",\"ls\":" + last
                + ",\"ws\":[{\"cw\":[{\"w\":\"" + w + "\"}]}]}"), last);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void indexStartsWithNothingAndKeepsTheSessionItWasGiven() throws Exception {
        IndexActivity a = start(IndexActivity.class, null);
        assertFalse(UserServer.isLogin());
        // IndexActivity obtains a session by itself with no login; the server records this
        // device's machine id for it, and getUserSession returns the same id.
        waitFor(() -> UserServer.getSession() != null);
        String id = UserServer.getSession().getSession_id();
        assertEquals(AppGlobal.getMachine_id(a), Backend.sessions.get(id).getString("machine_id"));
        assertEquals(id, UserServer.getUserSession(a).getSession_id());
    }

    @Test
    public void logInOpensTheShopsPageAndTheNextStartRestoresIt() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // The login form is the view of the adapter's first page.
        View login = a.adapter.getItem(0).getView();
        type(login, R.id.et_input_username, "13800000001");
        type(login, R.id.et_input_password, "abc12345");
        login.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        // A successful login toasts, stores the user name, finishes LoginActivity and opens
        // MainActivity on page 1.
        assertEquals("登录成功", toast());
        assertEquals("13800000001", UserServer.getUserName(a));
        Intent i = nextStarted();
        assertEquals(".MainActivity", started(i));
        assertEquals(1, i.getIntExtra("cur_page", 0));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        assertTrue(m.array_fragment[1].isVisible());

        // Clearing the in-memory login and session and then starting IndexActivity shows the login
        // restored from what the device kept, with the server's user id 1 in the new session.
        UserServer.exit();
        UserServer.setSession(null);
        start(IndexActivity.class, null);
        assertTrue(UserServer.isLogin());
        assertEquals("张伟", UserServer.getUser().getName());
        assertEquals("1", sessionValue("user_id"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        View login = a.adapter.getItem(0).getView();
        type(login, R.id.et_input_username, "13800000001");
        type(login, R.id.et_input_password, "abc99999");
        login.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        // The toast text is the server's message; settle lets pending work finish before the
        // checks that no screen started, the activity is still open, no one is logged in and the
        // latest dialog is closed.
        settle();
        assertNull(nextStarted());
        assertFalse(a.isFinishing());
        assertFalse(UserServer.isLogin());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerChecksTheCodeAndLogsTheNewUserIn() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        java.util.List<Integer> pages = new java.util.ArrayList<>();
        a.vpView.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int p) { pages.add(p); }
        });
        a.vpView.setCurrentItem(1);   // a swipe to the register page goes there alone
        // Exactly one page-selected event fires, for page 1, and the B title follows the page.
        assertEquals("[1]", pages.toString());
        assertTrue(a.rbTitleB.isChecked());
        a.findViewById(R.id.rb_title_a).performClick();
        assertEquals(0, a.vpView.getCurrentItem());
        a.findViewById(R.id.rb_title_b).performClick();
        assertEquals(1, a.vpView.getCurrentItem());
        View reg = a.adapter.getItem(1).getView();
        // The agreement link opens WebViewCommonActivity; the test fetches its url and checks that
        // the page text contains 协议条款.
        reg.findViewById(R.id.tv_miaozhu).performClick();
        Intent web = nextStarted();
        assertEquals(".WebViewCommonActivity", started(web));
        assertTrue(new Scanner(new java.net.URL(web.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next().contains("协议条款"));

        type(reg, R.id.et_input_username, "13900000009");
        // Sending a code to a new number succeeds, and the server keeps the code in the session as
        // reg_vode, which is typed back here.
        reg.findViewById(R.id.tv_get_verify_code).performClick();
        waitFor(() -> "发送成功".equals(toast()));
        type(reg, R.id.et_input_verify_code, sessionValue("reg_vode"));
        reg.findViewById(R.id.btn_next).performClick();
        // The second step of the form appears only after the server accepts the code.
        waitFor(() -> reg.findViewById(R.id.layout_reg_2).getVisibility() == View.VISIBLE);
        type(reg, R.id.et_input_password, "pass1234");
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals(".MainActivity", started(nextStarted()));
        assertEquals("13900000009", UserServer.getUser().getPhone_num());
        // The new user's phone is the registered number, and the copy saved on disk uses it as the
        // name.
        assertEquals("13900000009", UserServer.getUserFromDisk(a).getName());
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() throws Exception {
        // Built through a controller so the test can destroy the activity later.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        View reg = a.adapter.getItem(1).getView();
        type(reg, R.id.et_input_username, "13800000001");
        reg.findViewById(R.id.tv_get_verify_code).performClick();
        // A number that is already registered is refused, and the countdown label tv_second stays
        // hidden.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertEquals(View.GONE, reg.findViewById(R.id.tv_second).getVisibility());

        type(reg, R.id.et_input_username, "13900000008");
        reg.findViewById(R.id.tv_get_verify_code).performClick();
        waitFor(() -> "发送成功".equals(toast()));
        // Appending a digit gives a code that cannot match the stored one.
        String wrong = sessionValue("reg_vode") + "1";
        type(reg, R.id.et_input_verify_code, wrong);
        reg.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "请输入有效验证码".equals(toast()));
        assertEquals(View.GONE, reg.findViewById(R.id.layout_reg_2).getVisibility());
        // leaving the screen during the countdown stops it
        c.destroy();
        // Sleeps past a second so any tick still scheduled comes due, then runs the looper after
        // destroy.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        // the server holds to the same rule: no account before the code is checked
        assertEquals(0, post("Register/vode", "phone_num", "13900000008", "vode", wrong).getIntValue("state"));
        assertEquals(0, post("Register/user_add", "password", "pass1234").getIntValue("state"));
        assertNull(Backend.find("users", "phone_num", "13900000008"));
        // the code goes by SMS only: the server keeps it and checks the typed one
        assertFalse(post("Register/register", "phone_num", "13900000007").containsKey("vode"));
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        a.adapter.getItem(0).getView().findViewById(R.id.tv_forgetpass).performClick();
        MineForgetPwdActivity f = (MineForgetPwdActivity) follow();
        // The link leads to MineForgetPwdActivity, which then obtains its own session.
        waitFor(() -> UserServer.getSession() != null);
        type(f.getWindow().getDecorView(), R.id.m_forget_phone, "13800000002");
        f.findViewById(R.id.layout_right).performClick();
        // layout_right moves on to the code and password part once the server has sent a code.
        waitFor(() -> f.findViewById(R.id.m_forget_pwd_layout).getVisibility() == View.VISIBLE);
        // back to the number and on again: one countdown runs, a second a tick
        f.findViewById(R.id.layout_left).performClick();
        f.findViewById(R.id.layout_right).performClick();
        waitFor(() -> f.findViewById(R.id.m_forget_pwd_layout).getVisibility() == View.VISIBLE);
        Thread.sleep(3200);
        ShadowLooper.idleMainLooper();
        // After the 3.2 s wait the timer text must start with 56; the assertion message shows the
        // actual text when it does not.
        assertTrue(text(f.findViewById(R.id.m_forget_send_timer)), text(f.findViewById(R.id.m_forget_send_timer)).startsWith("56"));
        // The code is read from the session as fp_vode, and the same new password goes into both
        // password fields.
        type(f.getWindow().getDecorView(), R.id.m_forget_verification_code, sessionValue("fp_vode"));
        type(f.getWindow().getDecorView(), R.id.m_setting_old_pwd, "newpass99");
        type(f.getWindow().getDecorView(), R.id.mine_setting_new_pwd, "newpass99");
        f.findViewById(R.id.btn_submit).performClick();
        waitFor(f::isFinishing);
        assertEquals("修改成功", toast());
        // A direct login with the new password gives state 1, and any other password is refused
        // with 密码错误.
        assertEquals(1, post("Login/login", "phone_num", "13800000002", "password", "newpass99").getIntValue("state"));
        assertEquals("密码错误", post("Login/login", "phone_num", "13800000002", "password", "xyz67890").getString("msg"));
    }

    @Test
    public void logOutClearsTheLoginAndShowsTheLoginScreen() throws Exception {
        login("13800000001", "abc12345");
        // Saving first gives the logout a stored copy to clear.
        UserServer.saveToDisk(RuntimeEnvironment.getApplication());
        MineSettingActivity s = start(MineSettingActivity.class, null);
        s.findViewById(R.id.btn_exit).performClick();
        waitFor(s::isFinishing);
        assertEquals(".LoginActivity", started(nextStarted()));
        assertFalse(UserServer.isLogin());
        assertNull(UserServer.getUserFromDisk(s));
        assertNull(UserServer.getUserLoginResult(s));
    }

    @Test
    public void theBottomBarSwitchesPagesAndAsksForALogin() throws Exception {
        // Started with a plain intent that carries no cur_page, the main screen shows page 1.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity m = c.get();
        assertTrue(m.array_fragment[1].isVisible());
        // Without a login the C and D tabs open LoginActivity instead of their pages.
        m.findViewById(R.id.rb_c).performClick();
        assertEquals(".LoginActivity", started(nextStarted()));
        m.findViewById(R.id.rb_d).performClick();
        assertEquals(".LoginActivity", started(nextStarted()));

        login("13800000001", "abc12345");
        // After login the tabs switch fragments, and the chosen tab's text takes color_e35039.
        m.findViewById(R.id.rb_c).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(m.array_fragment[2].isVisible());
        assertFalse(m.array_fragment[1].isVisible());
        m.findViewById(R.id.rb_d).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(m.array_fragment[3].isVisible());
        assertEquals(m.getResources().getColor(R.color.color_e35039), ((RadioButton) m.findViewById(R.id.rb_d)).getCurrentTextColor());
        // The center tab opens VoiceActivity, and tab A goes back to IndexActivity.
        m.findViewById(R.id.rb_center).performClick();
        assertEquals(".VoiceActivity", started(nextStarted()));
        m.findViewById(R.id.rb_a).performClick();
        assertEquals(".IndexActivity", started(nextStarted()));

        // A new intent with cur_page 1 and bOpenOrderList true shows page 1 and also opens
        // MyOrderActivity.
        c.newIntent(new Intent(m, MainActivity.class).putExtra("cur_page", 1).putExtra("bOpenOrderList", true));
        ShadowLooper.idleMainLooper();
        assertTrue(m.array_fragment[1].isVisible());
        assertEquals(".MyOrderActivity", started(nextStarted()));
    }

    @Test
    public void theCommunityPageOpensWhereTheHomeDialAskedAndGuardsContacts() throws Exception {
        login("13800000001", "abc12345");
        // fromIndex 1 makes the community page open on page 1, whose button reads 搜索.
        AppGlobal.fromIndex = 1;
        MainActivity m = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cur_page", 2));
        MainActivityCFragment c = (MainActivityCFragment) m.array_fragment[2];
        assertEquals(1, c.vpView.getCurrentItem());
        assertEquals("搜索", text(c.tvBtn));
        c.rbTitleC.performClick();
        assertEquals(2, c.vpView.getCurrentItem());
        // On page 2 the right-hand button is hidden; on page 0 it reads 发布 and opens
        // NewDynamicActivity.
        assertEquals(View.INVISIBLE, c.layoutRight.getVisibility());
        c.rbTitleA.performClick();
        assertEquals(0, c.vpView.getCurrentItem());
        assertEquals("发布", text(c.tvBtn));
        c.layoutRight.performClick();
        assertEquals(".NewDynamicActivity", started(nextStarted()));

        // After logout the B tab opens LoginActivity and finishes MainActivity.
        UserServer.exit();
        c.rbTitleB.performClick();
        assertEquals(".LoginActivity", started(nextStarted()));
        assertTrue(m.isFinishing());

        // with no IM kit, the dialog's OK logs in to IM
        login("13800000001", "abc12345");
        UserServer.saveToDisk(m);
        LoginSampleHelper.getInstance().setIMKit(null);
        // Going to page 0 and back to C while no IM kit is set brings up the dialog; after its
        // positive button, page 2 stays selected and a kit is set.
        c.rbTitleA.performClick();
        c.rbTitleC.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "登录成功".equals(toast()));
        assertEquals(2, c.vpView.getCurrentItem());
        assertTrue(LoginSampleHelper.getInstance().getIMKit() != null);
    }

    @Test
    public void theHomeDialOpensPagesSitesAndExitsOnTwoBacks() throws Exception {
        IndexActivity a = start(IndexActivity.class, null);
        // settle lets the start-up work finish before the dial is used.
        settle();
        a.findViewById(R.id.iv_storeimage).performClick();
        // Each dial target needs dial() before its intent appears; the store image opens
        // MainActivity on page 1.
        dial();
        Intent i = nextStarted();
        assertEquals(".MainActivity", started(i));
        assertEquals(1, i.getIntExtra("cur_page", 0));
        a.findViewById(R.id.help).performClick();
        dial();
        // help without a login toasts 您未登录~ and opens LoginActivity, while layout_setting opens it
        // with no dial turn.
        assertEquals("您未登录~", toast());
        assertEquals(".LoginActivity", started(nextStarted()));
        a.findViewById(R.id.layout_setting).performClick();
        assertEquals(".LoginActivity", started(nextStarted()));
        // The two shop images open their sites through ACTION_VIEW.
        a.findViewById(R.id.tiaomao_pic).performClick();
        dial();
        assertEquals("android.intent.action.VIEW https://www.tmall.com/", started(nextStarted()));
        a.findViewById(R.id.jingdong_image).performClick();
        dial();
        assertEquals("android.intent.action.VIEW http://www.jd.com/", started(nextStarted()));

        login("13800000001", "abc12345");
        a.findViewById(R.id.help).performClick();
        dial();
        // Once logged in, help and layout_message both open page 2 but set fromIndex to 1 and 0,
        // which selects the community page's starting tab; layout_setting opens page 3.
        assertEquals(2, nextStarted().getIntExtra("cur_page", 0));
        assertEquals(1, AppGlobal.fromIndex);
        a.findViewById(R.id.layout_message).performClick();
        assertEquals(2, nextStarted().getIntExtra("cur_page", 0));
        assertEquals(0, AppGlobal.fromIndex);
        a.findViewById(R.id.layout_setting).performClick();
        assertEquals(3, nextStarted().getIntExtra("cur_page", 0));

        // The first back only toasts; the second finishes the activity and also ends the login.
        a.onBackPressed();
        assertEquals("再按一次退出应用~", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(UserServer.isLogin());
    }

    /** A contacts provider holding one contact, 章三. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers every query with the requested columns, or _id alone when none are given,
            // and adds the single row only for phone-number queries; the row holds three values,
            // so a projection of any other width makes addRow throw.
            MatrixCursor c = new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) c.addRow(new Object[]{"章三", "13700000000", 1L});
            return c;
        }
        /**
         * Type lookups and writes are not supported and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theVoiceCommandCallsAContactOrSearchesShops() throws Exception {
        // Registers the provider under the contacts authority so IndexActivity's address book
        // reads 章三 from it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        IndexActivity a = start(IndexActivity.class, null);
        // Waits until the address book is filled and a session exists before giving the command.
        waitFor(() -> !a.addressBook.getData().isEmpty() && UserServer.getSession() != null);
        a.findViewById(R.id.iv_center).performClick();
        say("打电话给张三。");
        // The spoken 张三 differs from the stored 章三 in its first character, yet the call goes to
        // that contact's number, and the full stop at the end does not prevent the match.
        assertEquals("android.intent.action.CALL tel:13700000000", started(nextStarted()));
        a.findViewById(R.id.iv_center).performClick();
        say("打电话给王五");
        // An unknown name toasts 未查找到 followed by the name and starts nothing.
        assertEquals("未查找到 王五", toast());
        assertNull(nextStarted());
        // a result in pieces acts on the last one; a new listen starts from no pieces
        a.findViewById(R.id.iv_center).performClick();
        // Toasts are reset so the null check sees only what the first piece caused; a piece not
        // marked last does nothing yet.
        ShadowToast.reset();
        hear(a, 1, "打电话给", false);
        assertNull(toast());
        // The call starts only after the piece marked last arrives.
        hear(a, 2, "张三", true);
        assertEquals("android.intent.action.CALL tel:13700000000", started(nextStarted()));
        a.findViewById(R.id.iv_center).performClick();
        hear(a, 1, "打电话给王五", true);
        assertEquals("未查找到 王五", toast());

        // A location is set before MainActivity starts, which then loads a shop list of more than
        // one entry.
        AppGlobal.Longitude = "118.799";
        AppGlobal.Latitude = "32.061";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        ListView list = ((PullToRefreshListView) m.findViewById(R.id.listview)).getRefreshableView();
        // Counts only data rows, leaving out the list's header and footer views.
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 1);
        m.findViewById(R.id.rb_center).performClick();
        Activity voice = follow();
        // The phrase 我想买个手机壳 finishes the voice screen and sends the search keyword 手机.
        say("我想买个手机壳");
        assertTrue(voice.isFinishing());
        Intent i = nextStarted();
        assertEquals("手机", i.getStringExtra("keyword"));
        main.newIntent(i);   // MainActivity is singleTask: the search reaches the page already open
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // After the search the list holds exactly one shop, with id 2; settle and a second count
        // check that no later reply changes it.
        settle();
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("2", ((ShopItem) list.getItemAtPosition(list.getHeaderViewsCount())).getShop_id());
    }
}
