/*
 * Drives the user-centre screens under Robolectric against the in-process Backend: each test logs
 * in as a seeded user, starts an activity, clicks and types into its views, then checks both what
 * the screen shows and the Backend rows it changed. The static helpers keep tests short: view
 * lookup, typing, pressing the title bar's right slot, reaching a pull-to-refresh list's inner
 * ListView and building one of its rows. Login, start, follow, waitFor, settle, toast, text and
 * nextStarted come from AppTest. Server answers arrive asynchronously, so results are polled with
 * waitFor. The tests' own comments treat a block synchronized on Backend.class as a slow server
 * whose answers wait until the block exits.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ToggleButton;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Scanner;

import backend.Backend;
import cn.evvibex.second.mine.MineAddressSelectedDialog;
import cn.evvibex.second.mine.activity.MineAddressEditActivity;
import cn.evvibex.second.mine.activity.MineAddressListActivity;
import cn.evvibex.second.mine.activity.MineBlackListActivity;
import cn.evvibex.second.mine.activity.MineCameraActivity;
import cn.evvibex.second.mine.activity.MineCreateRateActivity;
import cn.evvibex.second.mine.activity.MineFeedbackActivity;
import cn.evvibex.second.mine.activity.MineHelpActivity;
import cn.evvibex.second.mine.activity.MineInfoDetailActivity;
import cn.evvibex.second.mine.activity.MineRateDetailsActivity;
import cn.evvibex.second.mine.activity.MineRateListActivity;
import cn.evvibex.second.mine.activity.MineSettingAboutActivity;
import cn.evvibex.second.mine.activity.MineSettingActivity;
import cn.evvibex.second.mine.activity.MineShopListActivity;
import cn.evvibex.second.mine.activity.MineUpPwdActivity;
import cn.evvibex.second.mine.entity.MineAddressEntity;
import cn.evvibex.second.utils.ParamsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" screens: the mine page, profile, addresses, settings, help, member shops and ratings. */
public class MineTest extends AppTest {

    /**
     * Shorthand for findViewById; callers cast the result themselves.
     */
    static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Replaces the field's whole text; a view with this id that is not an EditText fails with
     * ClassCastException.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The title bar's right slot (save / submit). */
    static void ok(Activity a) {
        a.findViewById(R.id.layout_right).performClick();
    }

    /**
     * The id names a PullToRefreshListView wrapper, and its inner ListView's adapter also counts
     * the wrapper's header and footer rows, which is why counts below either subtract them or
     * compare with "> 2".
     */
    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The row view the adapter makes for position i (header rows not counted). */
    static View row(ListView lv, int i) {
        // Adapter positions put header rows first, so data row i sits at i plus the header count;
        // a null convertView forces a freshly built row rather than a recycled one.
        View row = lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
        // Gives the freshly built row a throwaway parent, so it sits in a view hierarchy without
        // being added to the list itself.
        new android.widget.FrameLayout(lv.getContext()).addView(row);
        return row;
    }

    /**
     * Reads the whole response body: the "\A" delimiter matches only at the start of input, so
     * next() returns everything; an empty body makes next() throw NoSuchElementException.
     */
    static String page(String url) throws Exception {
        try (Scanner s = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the live row object from Backend, so tests can read it after a request or change it
     * before one.
     */
    static JSONObject user1() {
        return Backend.find("users", "user_id", "1");
    }

    @Test
    public void minePageShowsUserAndOpensItsScreens() throws Exception {
        login("13800000011", "pass11x9");
        // cur_page 3 opens the main screen on the tab whose profile, rating and settings views the
        // test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cur_page", 3);
        MainActivity main = start(MainActivity.class, intent);
        // The user's name appears only after the asynchronous profile answer has been applied.
        waitFor(() -> "王芳".equals(text(v(main, R.id.tv_username))));
        assertEquals("0", text(v(main, R.id.tv_pre_card)));
        assertEquals("我的备注", text(v(main, R.id.tv_url)));
        assertEquals(View.VISIBLE, v(main, R.id.layout_vip).getVisibility());
        // Drains a launch already queued during startup, so the nextStarted calls below see only
        // what the clicks start.
        nextStarted();

        v(main, R.id.layout_comment).performClick();
        assertEquals(MineRateListActivity.class.getName(), nextStarted().getComponent().getClassName());
        v(main, R.id.layout_setting).performClick();
        assertEquals(MineSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        v(main, R.id.item_msgbox).performClick();
        // A one-element array lets the polling lambda store the intent it takes, since a lambda
        // can capture only effectively final locals.
        Intent[] web = new Intent[1];
        waitFor(() -> (web[0] = nextStarted()) != null);
        assertEquals(WebViewCommonActivity.class.getName(), web[0].getComponent().getClassName());
        assertEquals("系统消息", web[0].getStringExtra("title"));
        // Fetches the page the web screen would load and checks its content, not just the title
        // extra.
        assertTrue(page(web[0].getStringExtra("url")).contains("欢迎使用"));

        v(main, R.id.layout_open_shop).performClick();
        waitFor(() -> (web[0] = nextStarted()) != null);
        assertEquals("我的备注", web[0].getStringExtra("title"));
        assertTrue(page(web[0].getStringExtra("url")).contains("赵敏：5分 态度好,送货快"));

        // a slow server: the page is left before its profile and message answers arrive
        synchronized (Backend.class) {
            // The page is built and set up while Backend is held, so its requests cannot be
            // answered before it is paused, stopped and destroyed.
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, intent).setup();
            v(left.get(), R.id.item_msgbox).performClick();
            left.pause().stop().destroy();
        }
        // Once the lock is released, settle lets the late answers run; no started activity
        // afterwards shows that the destroyed page ignored them.
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void profileFieldsAreSavedAndShownAgain() throws Exception {
        login("13800000001", "abc12345");
        // Clears the birthday so that the age step starts from no birthday.
        user1().put("birthday", "");
        MineInfoDetailActivity info = start(MineInfoDetailActivity.class, null);
        waitFor(() -> "张伟".equals(text(v(info, R.id.m_info_nick))));
        assertEquals("男", text(v(info, R.id.m_info_sex)));

        v(info, R.id.m_info_nick_layout).performClick();
        // follow opens the activity that the last click started, here the one-field text editor.
        Activity edit = follow();
        type(edit, R.id.m_user_info_edit, "张小伟");
        ok(edit);
        waitFor(edit::isFinishing);
        waitFor(() -> "张小伟".equals(text(v(info, R.id.m_info_nick))));

        // age: a year picked from the list is sent as the birthday (none was set before)
        v(info, R.id.m_info_age_layout).performClick();
        Activity age = follow();
        ListView years = (ListView) v(age, R.id.m_user_info_list);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year list begins 100 years before the current year, so 2000 sits at index 2000 minus
        // that first year; a first year of 1930 puts it at index 70.
        years.performItemClick(null, 2000 - (year - 100), 0);
        ok(age);
        // The age shown is the current year minus the picked birth year.
        waitFor(() -> String.valueOf(year - 2000).equals(text(v(info, R.id.m_info_age))));
        // Only the picked year is stored as the birthday.
        assertEquals("2000", user1().getString("birthday"));

        v(info, R.id.m_info_sex_layout).performClick();
        // The sex chooser is the most recently shown dialog; its female option applies the change.
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.m_address_sex_femal).performClick();
        waitFor(() -> "女".equals(text(v(info, R.id.m_info_sex))));

        // avatar: the picker's photo is uploaded and saved as head_img
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Writes the four bytes that open a PNG signature, enough for a file that the upload path
        // can read and send.
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'}); }
        v(info, R.id.m_info_photo_img).performClick();
        // The avatar click starts a picker for a result; feeding back an OK result with the file's
        // URI stands for the user choosing that photo.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "修改头像成功!".equals(toast()));
        // head_img must name a key present in Backend's uploaded files, which proves the bytes
        // were sent and the returned name was saved.
        assertTrue(Backend.files.containsKey(user1().getString("head_img")));

        // the camera screen keeps the gallery's picked address, not a new cache file's
        MineCameraActivity camera = start(MineCameraActivity.class, null);
        // doGallery starts the gallery for a result, and the result below returns a content URI
        // rather than a file.
        camera.doGallery();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        // TEMP_FILENAME is private, so it is read through reflection after making it accessible.
        java.lang.reflect.Field kept = MineCameraActivity.class.getDeclaredField("TEMP_FILENAME");
        kept.setAccessible(true);
        assertEquals(picked.toString(), kept.get(camera));
    }

    /** Opens the region dialog from the address form, picks the provinces p one right after the other and takes the
     *  last one's first city and county. */
    static void pickRegion(Activity form, int... p) throws Exception {
        v(form, R.id.m_address_area_layout).performClick();
        MineAddressSelectedDialog[] d = new MineAddressSelectedDialog[1];
        // Several dialogs may have been shown during the test; the last MineAddressSelectedDialog
        // among them is the one just opened.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MineAddressSelectedDialog) d[0] = (MineAddressSelectedDialog) shown;
        }
        ListView county = (ListView) d[0].findViewById(R.id.m_user_info_area);
        // The county list first holds a placeholder row, so it waits for a real first entry,
        // meaning the initial region lists have arrived.
        waitFor(() -> county.getAdapter().getCount() > 0 && !"等待加载...".equals(county.getAdapter().getItem(0)));
        // The current adapter is kept so that a later replacement can be detected by identity.
        Object loaded = county.getAdapter();
        ListView province = (ListView) d[0].findViewById(R.id.m_user_info_province);
        // Each province is clicked straight after the previous one without waiting, so a later
        // pick can be made before an earlier pick's cities arrive.
        for (int i : p) province.performItemClick(province.getAdapter().getView(i, null, province), i, 0);
        // A new, non-empty county adapter shows that the lists for the picked province have
        // loaded.
        waitFor(() -> county.getAdapter() != loaded && county.getAdapter().getCount() > 0);
        // Lets any remaining callbacks run, so a late answer for an earlier pick is applied before
        // confirming.
        settle();
        // The dialog's OK writes the chosen province, city and county back to the form.
        d[0].findViewById(R.id.m_address_wheel_ok).performClick();
    }

    @Test
    public void addressIsAddedAndPickedForTheOrder() throws Exception {
        login("13800000001", "abc12345");
        // Type "1" opens the list for choosing an address: clicking an item returns it as the
        // result and finishes, as checked at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAddressListActivity.class).putExtra("type", "1");
        MineAddressListActivity addresses = start(MineAddressListActivity.class, intent);
        settle();
        // The right slot on the list screen opens the form for a new address.
        ok(addresses);
        Activity form = follow();
        type(form, R.id.m_address_contact, "王强");
        type(form, R.id.m_address_phone, "13900000009");
        type(form, R.id.m_address_detail, "长江路8号");
        // Province index 1 is expected to give the city checked below.
        pickRegion(form, 1);
        ((ToggleButton) v(form, R.id.m_address_default)).setChecked(true);
        ok(form);
        waitFor(form::isFinishing);
        // Counts only data rows, the adapter total minus header and footer rows; 2 means the
        // seeded address plus the new one.
        waitFor(() -> list(addresses).getAdapter().getCount() - list(addresses).getHeaderViewsCount()
                - list(addresses).getFooterViewsCount() == 2);
        JSONObject saved = Backend.find("addresses", "consignee", "王强");
        assertEquals("1", saved.getString("is_default"));
        // Saving a new default clears the flag on the address that held it before.
        assertEquals("0", Backend.find("addresses", "address_id", "8001").getString("is_default"));
        assertEquals("天津市", saved.getString("city_name"));
        assertFalse(saved.getString("county_name").isEmpty());

        // performItemClick positions include the list's header rows.
        list(addresses).performItemClick(null, 2, 0);
        // The chosen entity is handed back in the result intent under this key.
        MineAddressEntity.ListEntity chosen = (MineAddressEntity.ListEntity) shadowOf(addresses).getResultIntent()
                .getSerializableExtra("key_mine_address_detail_entity");
        assertEquals(saved.getString("address_id"), chosen.getAddress_id());
        assertTrue(chosen.getDetailsAddress().endsWith("长江路8号"));
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void addressIsEditedAndDeleted() throws Exception {
        login("13800000001", "abc12345");
        JSONObject row = Backend.find("addresses", "user_id", "1");
        // Type "2" opens the list for managing addresses: clicking an item opens its edit form
        // instead of returning it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAddressListActivity.class).putExtra("type", "2");
        MineAddressListActivity addresses = start(MineAddressListActivity.class, intent);
        // "> 2" waits past the header and footer rows for at least one data row.
        waitFor(() -> list(addresses).getAdapter().getCount() > 2);
        row(list(addresses), 0).findViewById(R.id.m_address_edit_btn).performClick();
        Activity form = follow();
        assertEquals(row.getString("consignee"), text(v(form, R.id.m_address_contact)));
        type(form, R.id.m_address_detail, "新街口1号");
        ok(form);
        waitFor(form::isFinishing);
        // row is the live Backend object, so the saved edit shows in it directly.
        assertEquals("新街口1号", row.getString("address"));

        list(addresses).performItemClick(null, 1, 0);
        Activity again = follow();
        // Deleting from the form finishes it, and the address row is gone from Backend.
        v(again, R.id.m_address_del_layout).performClick();
        waitFor(again::isFinishing);
        assertNull(Backend.find("addresses", "address_id", row.getString("address_id")));
    }

    @Test
    public void addressFormRefusesMissingOrBadFields() throws Exception {
        login("13800000001", "abc12345");
        // The request-URL extra makes this form add a new address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAddressEditActivity.class)
                .putExtra("key_mine_address_detail_request_url", "User/add_address");
        MineAddressEditActivity form = start(MineAddressEditActivity.class, intent);
        // The local checks run in a fixed order, contact, phone, then detail, and each press of OK
        // reports only the first field that is empty.
        ok(form);
        assertEquals("请输入联系人", toast());
        type(form, R.id.m_address_contact, "王强");
        ok(form);
        assertEquals("请输入手机号码", toast());
        // A malformed phone number still passes the local check, which only rejects an empty
        // field, so it reaches the server below.
        type(form, R.id.m_address_phone, "12345");
        ok(form);
        assertEquals("请输入详细地址", toast());
        // Records the table size so the refused save can be shown to add nothing.
        int before = Backend.table("addresses").size();
        type(form, R.id.m_address_detail, "长江路8号");
        // OK before the region lists arrive picks nothing
        v(form, R.id.m_address_area_layout).performClick();
        // Confirming the region dialog before its lists load leaves the area text empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_address_wheel_ok).performClick();
        assertEquals("", text(v(form, R.id.m_address_area)));
        // a second province picked before the first one's cities arrive
        pickRegion(form, 2, 0);
        // The area text follows the last province clicked, not the first one, even when the first
        // one's cities arrive later.
        assertTrue(text(v(form, R.id.m_address_area)).startsWith("北京市"));
        ok(form);
        settle();
        // the server refuses the phone number, and the form stays open
        assertFalse(form.isFinishing());
        // The server's refusal leaves the table size unchanged.
        assertEquals(before, Backend.table("addresses").size());
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        login("13800000001", "abc12345");
        MineUpPwdActivity pwd = start(MineUpPwdActivity.class, null);
        type(pwd, R.id.m_setting_old_pwd, "wrong999");
        type(pwd, R.id.mine_setting_new_pwd, "new12345");
        type(pwd, R.id.mine_setting_repeat_pwd, "new12399");
        ok(pwd);
        // The mismatch of the two new passwords is caught locally before any request, so the toast
        // is shown at once.
        assertEquals("两次输入的新密码不一致", toast());
        type(pwd, R.id.mine_setting_repeat_pwd, "new12345");
        ok(pwd);
        // A wrong old password is reported by the server, so the test waits for it and the screen
        // stays open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.m_setting_old_pwd, "abc12345");
        type(pwd, R.id.mine_setting_new_pwd, "n1");
        type(pwd, R.id.mine_setting_repeat_pwd, "n1");
        ok(pwd);
        // The 6 to 16 character rule is checked by the server, and the stored password is still
        // the old one.
        waitFor(() -> "新密码须为6-16位".equals(toast()));
        assertEquals("abc12345", user1().getString("password"));
        type(pwd, R.id.mine_setting_new_pwd, "new12345");
        type(pwd, R.id.mine_setting_repeat_pwd, "new12345");
        ok(pwd);
        waitFor(pwd::isFinishing);
        // Only a request with the right old password and a valid new one finishes the screen and
        // changes the stored password.
        assertEquals("new12345", user1().getString("password"));
    }

    @Test
    public void settingsNoticesBlackListAboutAndFeedback() throws Exception {
        login("13800000001", "abc12345");
        MineSettingActivity settings = start(MineSettingActivity.class, null);
        v(settings, R.id.mine_setting_clear_cache).performClick();
        // Clearing the cache reports completion at once, with no request.
        assertEquals("已清理", toast());

        v(settings, R.id.mine_setting_msg_set).performClick();
        Activity notice = follow();
        ToggleButton sound = (ToggleButton) v(notice, R.id.m_setting_notice_sound_tog);
        assertTrue(sound.isChecked());
        sound.performClick();
        // Toggling the sound switch writes the preference immediately, without a save step.
        assertFalse(ParamsUtils.getNoticeSound(notice));

        v(settings, R.id.mine_setting_black_list).performClick();
        MineBlackListActivity black = (MineBlackListActivity) follow();
        waitFor(() -> list(black).getAdapter().getCount() > 2);
        View item = row(list(black), 0);
        assertEquals("李娜", text(item.findViewById(R.id.m_setting_black_name)));
        // A long click on the row asks for confirmation, and the positive button removes the user
        // from the blacklist.
        item.findViewById(R.id.layout_black_list_root_view).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功".equals(toast()));
        // The blacklist table ends empty, so the seeded user had exactly this one entry.
        assertTrue(Backend.table("blacks").isEmpty());

        v(settings, R.id.mine_setting_about).performClick();
        MineSettingAboutActivity about = (MineSettingAboutActivity) follow();
        // The version label is expected to start with "V " followed by the version.
        assertTrue(text(v(about, R.id.mine_setting_version_no)).startsWith("V "));
        v(about, R.id.mine_setting_version_update).performClick();
        waitFor(() -> "已经是最新版本！".equals(toast()));
        v(about, R.id.mine_setting_feedback).performClick();
        MineFeedbackActivity feedback = (MineFeedbackActivity) follow();
        ok(feedback);
        // Empty feedback is refused locally; settle then shows that no request reached the table.
        assertEquals("请输入反馈内容", toast());
        settle();
        assertTrue(Backend.table("feedbacks").isEmpty());
        type(feedback, R.id.m_feedback_content, "希望增加夜间模式");
        ok(feedback);
        waitFor(feedback::isFinishing);
        // The saved feedback is stored under the key "text".
        assertEquals("希望增加夜间模式", Backend.table("feedbacks").getJSONObject(0).getString("text"));
    }

    @Test
    public void helpArticlesOpenAndHotlineDials() throws Exception {
        login("13800000001", "abc12345");
        MineHelpActivity help = start(MineHelpActivity.class, null);
        ListView lv = (ListView) v(help, R.id.listview);
        // This is a plain ListView with no header rows, so the count is exactly the three seeded
        // articles.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("如何下单付款", text(first.findViewById(R.id.m_setting_help_pay)));
        first.findViewById(R.id.m_setting_help_pay).performClick();
        Activity detail = follow();
        // The detail screen loads the article URL into its WebView; fetching that URL checks the
        // article body.
        String url = shadowOf((WebView) v(detail, R.id.m_setting_help_details)).getLastLoadedUrl();
        assertTrue(page(url).contains("加入购物车"));

        v(help, R.id.m_setting_help_phone).performClick();
        // The hotline opens the dialer with the number already filled in, not a direct call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void memberShopHelperIsRelieved() throws Exception {
        login("13800000001", "abc12345");
        MineShopListActivity shops = start(MineShopListActivity.class, null);
        waitFor(() -> list(shops).getAdapter().getCount() > 2);
        View item = row(list(shops), 0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.m_shop_keeper_layout).getVisibility());
        item.findViewById(R.id.m_shop_keeper_option).performClick();
        // The row is rebuilt after the click so that its visibility reflects the adapter's new
        // data.
        waitFor(() -> row(list(shops), 0).findViewById(R.id.m_shop_keeper_layout).getVisibility() == View.GONE);
    }

    @Test
    public void orderIsRatedAndTheRatingShown() throws Exception {
        login("13800000021", "pass21x9");
        MineRateListActivity rates = start(MineRateListActivity.class, null);
        waitFor(() -> list(rates).getAdapter().getCount() > 2);
        View order = row(list(rates), 0);
        // An order not yet rated shows the rate label on its action button.
        assertEquals("评价", text(order.findViewById(R.id.tv_order_item_pay)));
        order.findViewById(R.id.layout_order_root).performClick();
        MineCreateRateActivity rate = (MineCreateRateActivity) follow();
        android.widget.GridView tags = (android.widget.GridView) v(rate, R.id.m_create_rate_tag);
        // Waits for the tag list so that a tag can be picked below.
        waitFor(() -> tags.getAdapter() != null);

        // Validation order: content first, then the goods rating, then the service rating, each
        // reported on its own press of OK.
        ok(rate);
        assertEquals("请输入评价内容", toast());
        type(rate, R.id.m_create_rate_content, "新鲜，送得快");
        ok(rate);
        assertEquals("请为商品评分", toast());
        ((RatingBar) v(rate, R.id.m_create_goods_rate)).setRating(5);
        ok(rate);
        assertEquals("请为服务评分", toast());
        ((RatingBar) v(rate, R.id.m_create_serve)).setRating(4);
        // Picks one tag before submitting.
        tags.performItemClick(null, 1, 0);
        ok(rate);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
        // a pull-down reloads the shown list: the rated order has left it
        ((PullToRefreshListView) v(rates, R.id.listview)).setRefreshing();
        // A count of 2 leaves only the header and footer rows, so the rated order has left the
        // unrated list.
        waitFor(() -> list(rates).getAdapter().getCount() == 2);

        // Switches to the rated orders, where the button label changes to the view label.
        v(rates, R.id.tv_rate_done).performClick();
        waitFor(() -> list(rates).getAdapter().getCount() > 2
                && "查看".equals(text(row(list(rates), 0).findViewById(R.id.tv_order_item_pay))));
        row(list(rates), 0).findViewById(R.id.layout_order_root).performClick();
        MineRateDetailsActivity details = (MineRateDetailsActivity) follow();
        waitFor(() -> list(details).getAdapter().getCount() > 2);
        View line = row(list(details), 0);
        assertEquals("新鲜，送得快", text(line.findViewById(R.id.m_rate_content)));
        // The rating detail line shows the author with a helper prefix.
        assertTrue(text(line.findViewById(R.id.m_rate_private_author)).startsWith("私助："));
    }

    @Test
    public void orderIsRatedWithoutTheTagList() throws Exception {
        login("13800000021", "pass21x9");
        MineRateListActivity rates = start(MineRateListActivity.class, null);
        waitFor(() -> list(rates).getAdapter().getCount() > 2);
        row(list(rates), 0).findViewById(R.id.layout_order_root).performClick();
        MineCreateRateActivity rate;
        // a slow server: the rating is sent before the tag list arrives, as after a failed tag request
        synchronized (Backend.class) {
            // The rating screen is opened and submitted while Backend is held, so its tag request
            // cannot be answered before the rating is sent.
            rate = (MineCreateRateActivity) follow();
            type(rate, R.id.m_create_rate_content, "新鲜");
            ((RatingBar) v(rate, R.id.m_create_goods_rate)).setRating(5);
            ((RatingBar) v(rate, R.id.m_create_serve)).setRating(4);
            ok(rate);
        }
        // After the lock is released the rating still goes through, though no tag list was ever
        // shown.
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
    }
}
