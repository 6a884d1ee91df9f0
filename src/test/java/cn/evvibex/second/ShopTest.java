/*
 * Robolectric tests for the nearby-shop list, shop search, shop home and detail pages, the
 * category-and-cart screen, product detail, assistant profiles and the open-shop page, all run
 * against the in-process Backend tables. Small static helpers find views, reach the list inside
 * pull-to-refresh widgets, build rows through the adapter with the header offset added, and set a
 * GPS fix plus a geocoded address. Each test starts an activity, waits on a condition over freshly
 * built rows, then asserts on text, visibility, toasts or the next started intent. Tests share
 * mutable state: AppGlobal coordinates, the UserServer session, Backend tables and the location
 * client's static Geocoder. The later tests post to the backend or edit its tables directly to set
 * up edge cases.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWAPI;
import com.bigkoo.pickerview.lib.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taobao.openimui.sample.LoginSampleHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops, products and the cart: nearby shops, search, shop home and detail, categories, product, assistants. */
public class ShopTest extends AppTest {

    /**
     * Returns null when the id is not in the activity's current layout, so a caller that casts or
     * clicks the result fails with an exception rather than a readable assertion.
     */
    static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Extras are read as key, value pairs: intent(X, "shop_id", "1", "shop_name", "n") adds two
     * String extras. An odd count throws ArrayIndexOutOfBoundsException on the last key, so
     * non-String extras such as cur_page or select are added afterwards with putExtra.
     */
    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** The inner list of a pull-to-refresh list or grid. */
    static AdapterView<?> inner(Activity a, int id) {
        // The cast throws ClassCastException if the id names a plain ListView or GridView, which
        // is why gv_star and listview_right are cast directly instead of going through this
        // helper.
        return ((PullToRefreshAdapterViewBase<?>) v(a, id)).getRefreshableView();
    }

    /** Rows of an adapter view, without header and footer rows. */
    static int rows(AdapterView<?> list) {
        // A ListView with headers or footers returns a wrapping adapter whose count includes them:
        // a count of 6 with one header and one footer gives 4 data rows. Other adapter views
        // report their raw count.
        int n = list.getAdapter().getCount();
        return list instanceof ListView ? n - ((ListView) list).getHeaderViewsCount() - ((ListView) list).getFooterViewsCount() : n;
    }

    /**
     * This is the offset from a data index to an adapter position. It is zero for anything that is
     * not a ListView.
     */
    static int header(AdapterView<?> list) {
        return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
    }

    static View row(AdapterView<?> list, int i) {
        // A null convertView makes the adapter build a new, detached row each time. Clicks on it
        // run the adapter's listeners, but the text it shows is only what was bound at that
        // moment, so tests fetch the row again inside each wait.
        return list.getAdapter().getView(i + header(list), null, (ViewGroup) list);
    }

    static void tapRow(AdapterView<?> list, int i) {
        // The adapter position is passed as both position and id. With one header, data index 0 is
        // clicked as position 1 and id 1, so a listener that reads the id gets the position and
        // not an item id.
        list.performItemClick(row(list, i), i + header(list), i + header(list));
    }

    static String rowText(AdapterView<?> list, int i, int id) {
        return text(row(list, i).findViewById(id));
    }

    /** Taps row i of the drop-down the screen shows last. */
    static void pickInPopup(int i) {
        // The drop-down must already be open. Tests call settle after opening it, so the popup
        // this returns is the one just shown and not an older one.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = p.getContentView().findViewById(R.id.listview);
        // Clicking layout_content on a freshly built row runs the adapter's own click handler for
        // entry i. Clicking the list item itself would not.
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.layout_content).performClick();
    }

    /** A position fix near the first shop in Nanjing, with its address. */
    static void locateInNanjing() {
        // Longitude comes first: locate takes x as longitude and y as latitude.
        locate(118.799, 32.061);
        Context c = RuntimeEnvironment.getApplication();
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, "江苏省南京市玄武区中山路");
        a.setLocality("南京市");
        // The location stand-in looks addresses up with one Geocoder per application, kept in a static field.
        try {
            // A client is constructed first so that the static geocoder field is set before it is
            // read with get(null).
            new com.amap.api.location.AMapLocationClient(c);
            java.lang.reflect.Field g = com.amap.api.location.AMapLocationClient.class.getDeclaredField("geocoder");
            g.setAccessible(true);
            // From here on, every reverse lookup on that Geocoder returns this one address, which
            // is where tv_address and the trimmed city label come from.
            shadowOf((Geocoder) g.get(null)).setFromLocation(Collections.singletonList(a));
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field surfaces as a test failure instead of a silent lack of
            // address.
            throw new AssertionError(e);
        }
    }

    static void locate(double x, double y) {
        Context c = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(x);
        fix.setLatitude(y);
        // setLastKnownLocation only stores the fix and does not notify listeners. The test that
        // needs a live update calls simulateLocation as well.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void useIm(String phone) {
        // Installs an IM kit bound to this phone number, so screens that open chats or send friend
        // requests find one. Tests call it after login with the same number.
        LoginSampleHelper.getInstance().setIMKit(YWAPI.getIMKitInstance(phone, "YOUR_IM_APP_KEY"));
    }

    @Test
    public void nearbyShops() throws Exception {
        // the session the home screen asks for at the app's start (no login needed here)
        UserServer.setSession(AppGlobal.parse(post("Index/index", "machine_id", "test").toJSONString(), cn.evvibex.second.bean.Session.class));
        // Clearing the stored coordinates forces MainActivity to take its position from the
        // location fix set next.
        AppGlobal.Longitude = "";
        AppGlobal.Latitude = "";
        locateInNanjing();
        Activity a = start(MainActivity.class, intent(MainActivity.class));
        AdapterView<?> list = inner(a, R.id.listview);
        // The list and the geocoded address arrive separately, so the wait covers both before any
        // assertion.
        waitFor(() -> rows(list) == 4 && text(v(a, R.id.tv_address)).length() > 0);
        assertEquals("江苏省南京市玄武区中山路", text(v(a, R.id.tv_address)));
        // The locality ends in 市, and the label shows it without that last character.
        assertEquals("南京", text(v(a, R.id.tv_left)));
        assertEquals("玄武便利超市", rowText(list, 0, R.id.tv_name));
        assertTrue(rowText(list, 0, R.id.tv_distance).endsWith("m"));
        assertEquals("4.5", rowText(list, 0, R.id.tv_progress));
        // an unrated shop in a reused row shows no rating
        View reused = list.getAdapter().getView(header(list) + 1, row(list, 0), (ViewGroup) list);
        assertEquals("", text(reused.findViewById(R.id.tv_progress)));
        assertEquals(0f, ((android.widget.RatingBar) reused.findViewById(R.id.rb_progress)).getRating(), 0f);
        assertEquals("海淀生活超市", rowText(list, 3, R.id.tv_name));
        // Row 0 is a nearby shop shown in metres, while row 3 is far away and shown in kilometres,
        // so both unit branches are covered.
        assertTrue(rowText(list, 3, R.id.tv_distance).endsWith("km"));

        v(a, R.id.layout_a).performClick();
        settle();
        // Entry 1 of the first drop-down narrows the four shops to two.
        pickInPopup(1);
        waitFor(() -> rows(list) == 2);
        assertEquals("海淀生活超市", rowText(list, 1, R.id.tv_name));

        v(a, R.id.layout_left).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView province = d.findViewById(R.id.m_user_info_province);
        // Picking wheel item 0 and confirming switches the city, which reloads the list to one
        // shop and relabels tv_left.
        province.performItemClick(province.getAdapter().getView(0, null, province), 0, 0);
        settle();
        d.findViewById(R.id.m_address_wheel_ok).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("北京", text(v(a, R.id.tv_left)));
        assertEquals("海淀生活超市", rowText(list, 0, R.id.tv_name));

        tapRow(list, 0);
        Intent shop = nextStarted();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The row's shop is passed as a JSON string under data. A substring check avoids depending
        // on key order.
        assertTrue(shop.getStringExtra("data").contains("\"shop_id\":\"4\""));
    }

    @Test
    public void searchShops() throws Exception {
        // The coordinates are set directly, so the search runs without waiting for a location fix.
        AppGlobal.Longitude = "118.799";
        AppGlobal.Latitude = "32.061";
        Activity a = start(SearchShopActivity.class, null);
        assertEquals("取消", text(v(a, R.id.tv_right)));
        ((EditText) v(a, R.id.et_search)).setText("苹果");
        // The right button reads cancel while the box is empty and turns into search once text is
        // typed.
        assertEquals("搜索", text(v(a, R.id.tv_right)));
        v(a, R.id.layout_right).performClick();
        AdapterView<?> list = inner(a, R.id.listview);
        waitFor(() -> rows(list) == 1);
        assertEquals("雨花鲜果铺", rowText(list, 0, R.id.tv_name));
        tapRow(list, 0);
        assertTrue(nextStarted().getStringExtra("data").contains("\"shop_id\":\"3\""));
        // Picking a result both starts the shop page and finishes the search screen.
        assertTrue(a.isFinishing());

        // the voice keyword reaches the shops page as a one-time search
        locateInNanjing();
        // The controller is kept so that newIntent can hand the voice extras to the activity that
        // is already running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        AdapterView<?> shops = inner(main.get(), R.id.listview);
        waitFor(() -> rows(shops) == 4);
        Intent voice = intent(MainActivity.class, "keyword", "手机");
        voice.putExtra("cur_page", 1);
        main.newIntent(voice);
        waitFor(() -> rows(shops) == 1);
        assertEquals("鼓楼数码城", rowText(shops, 0, R.id.tv_name));
        // the next page of the search is searched too, among more shops than a page holds
        for (int k = 0; k < 10; k++) {
            // Ten copies of shop 1 with ids "90" to "99" push the shop count past one page. This
            // makes pulling up really request page two of the keyword search, which matches
            // nothing and ends with the no-more-data toast.
            JSONObject more = (JSONObject) Backend.find("shops", "shop_id", "1").clone();
            more.put("shop_id", "9" + k);
            Backend.table("shops").add(more);
        }
        CommunityTest.pullUp((PullToRefreshListView) v(main.get(), R.id.listview));
        waitFor(() -> "没有更多数据~".equals(toast()));
        // The keyword filter still holds on page two: the list keeps its single match.
        assertEquals(1, rows(shops));
    }

    @Test
    public void voiceSearchMadeBeforeTheFirstFixWaitsForIt() throws Exception {
        UserServer.setSession(AppGlobal.parse(post("Index/index", "machine_id", "test").toJSONString(), cn.evvibex.second.bean.Session.class));
        // The keyword arrives before any fix exists, so the search cannot run until a position is
        // known.
        Activity a = start(MainActivity.class, intent(MainActivity.class, "keyword", "手机"));
        AdapterView<?> list = inner(a, R.id.listview);
        settle();
        locateInNanjing();
        LocationManager manager = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation delivers the stored fix to the registered listeners, which is what
        // triggers the delayed search.
        shadowOf(manager).simulateLocation(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        waitFor(() -> rows(list) == 1);
        // Settling after the first match and checking again shows that no later load replaces the
        // one-result search with the full list.
        settle();
        assertEquals(1, rows(list));
        assertEquals("鼓楼数码城", rowText(list, 0, R.id.tv_name));
    }

    @Test
    public void shopHome() throws Exception {
        login("13800000001", "abc12345");
        // The data extra carries the shop as JSON. The page then loads the rest of the shop from
        // the backend by shop_id.
        Activity a = start(ShopActivity.class, intent(ShopActivity.class, "data", "{\"shop_id\":\"1\",\"shop_name\":\"玄武便利超市\"}"));
        waitFor(() -> text(v(a, R.id.tv_name)).equals("玄武便利超市"));
        assertEquals("日用百货 新鲜直供", text(v(a, R.id.tv_info)));
        // The counts appear inside full-width brackets, as the app formats them.
        assertEquals("（2）", text(v(a, R.id.tv_shop_assistant_num)));
        assertEquals("（4）", text(v(a, R.id.tv_shop_new_num)));
        assertEquals("（2）", text(v(a, R.id.tv_recommend_num)));
        assertEquals("（4）", text(v(a, R.id.tv_star_num)));
        AdapterView<?> star = (AdapterView<?>) v(a, R.id.gv_star);
        assertEquals("橙汁", rowText(star, 0, R.id.tv_shop_item_name));
        // Grid row 0 shows the member price with a currency sign and two decimals.
        assertEquals("会员价￥6.00", rowText(star, 0, R.id.tv_vip_price));

        v(a, R.id.tv_tips).performClick();
        Intent notice = nextStarted();
        // The tips link is fetched as a page, and its notice text is asserted instead of the URL
        // itself.
        assertTrue(page(notice.getStringExtra("url")).contains("本周饮料第二件半价"));
        tapRow((AdapterView<?>) v(a, R.id.gv_assistant), 0);
        // Tapping an assistant passes the assistant's admin id as a String extra.
        assertEquals("501", nextStarted().getStringExtra("admin_user_id"));
        tapRow(star, 0);
        assertEquals("102", nextStarted().getStringExtra("product_id"));
        v(a, R.id.layout_new).performClick();
        assertEquals(ShopClassifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Reads the whole resource at url and decodes it as UTF-8. A bad URL or a failed read throws
     * and fails the calling test.
     */
    static String page(String url) throws Exception {
        return new String(Backend.readAll(new java.net.URL(url).openStream()), "UTF-8");
    }

    @Test
    public void shopDetail() throws Exception {
        Activity a = start(ShopDetailActivity.class, intent(ShopDetailActivity.class, "shop_id", "1"));
        AdapterView<?> list = inner(a, R.id.listviewp);
        waitFor(() -> rows(list) == 2);
        // The shop's score is shown with a 分 suffix, and the comment count comes from the two
        // ratings in the list.
        assertEquals("4.5分", text(v(a, R.id.tv_rating_num)));
        assertEquals("2条评论", text(v(a, R.id.tv_comment_num)));
        assertEquals("橙汁偏甜", rowText(list, 0, R.id.tv_comment_content));
        View first = row(list, 1);
        // Row 1 carries a shopkeeper reply, a tag and pictures, so those optional parts are shown
        // for it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_shopkeeper).getVisibility());
        assertEquals("态度好", text(first.findViewById(R.id.tv1)));
        assertEquals(View.VISIBLE, first.findViewById(R.id.gv_comment_pic).getVisibility());
        assertEquals(5f, ((android.widget.RatingBar) first.findViewById(R.id.rb_rating_comment)).getRating(), 0.01);

        v(a, R.id.layout_address).performClick();
        Intent map = nextStarted();
        assertEquals("地图", map.getStringExtra("title"));
        // With no map app installed, the address opens a web page titled for the map, with the
        // shop's latitude first in the query.
        assertTrue(map.getStringExtra("url").contains("q=32.062,118.800"));
        v(a, R.id.layout_phone).performClick();
        assertEquals("tel:025-80000001", nextStarted().getData().toString());
    }

    @Test
    public void categoriesAndCart() throws Exception {
        login("13800000001", "abc12345");
        Activity a = start(ShopClassifyActivity.class, intent(ShopClassifyActivity.class, "shop_id", "1", "shop_name", "玄武便利超市"));
        ListView left = (ListView) v(a, R.id.listview_left), right = (ListView) v(a, R.id.listview_right);
        waitFor(() -> rows(right) == 2);
        assertEquals(3, rows(left));
        // minus on a product that is not in the cart adds nothing
        row(right, 0).findViewById(R.id.iv_sub).performClick();
        assertEquals("已经没有了哦~", toast());
        // Each add waits for the count to show n, so that the next add starts from the updated
        // cart.
        for (int n = 1; n <= 3; n++) {
            row(right, 1).findViewById(R.id.iv_add).performClick();
            final String want = "" + n;
            waitFor(() -> text(row(right, 1).findViewById(R.id.tv_num)).equals(want));
        }
        row(right, 1).findViewById(R.id.iv_add).performClick();
        // A fourth add is refused, so this product's stock is 3. Three of them total ￥19.50, which
        // makes 6.50 each.
        assertEquals("超出库存~", toast());
        assertEquals("￥19.50", text(v(a, R.id.tv_bar_money)));
        assertEquals("\t|\t另需配送费5.0元", text(v(a, R.id.tv_bar_tips_shipping)));
        row(right, 0).findViewById(R.id.iv_add).performClick();
        // The bubble counts cart lines, not units: 3 juices plus 1 water show as 2.
        waitFor(() -> text(v(a, R.id.t_bar_message_bubble)).equals("2"));

        // the cart bar reaches the stock, and its minus takes a line out
        ListView bar = (ListView) v(a, R.id.listview_bar);
        // Bar row 0 is the juice line. Minus then plus takes it from 3 to 2 and back to 3, and the
        // product list follows each change.
        row(bar, 0).findViewById(R.id.iv_bar_sub).performClick();
        waitFor(() -> text(row(right, 1).findViewById(R.id.tv_num)).equals("2"));
        row(bar, 0).findViewById(R.id.iv_bar_add).performClick();
        waitFor(() -> text(row(right, 1).findViewById(R.id.tv_num)).equals("3"));
        // Bar row 1 is water with one unit, so minus removes the whole line and hides the
        // product's minus button.
        row(bar, 1).findViewById(R.id.iv_bar_sub).performClick();
        waitFor(() -> rows(bar) == 1);
        assertEquals(View.GONE, row(right, 0).findViewById(R.id.iv_sub).getVisibility());

        // a sold-out product
        tapRow(left, 1);
        waitFor(() -> rowText(right, 0, R.id.tv_item_name).equals("薯片"));
        // A sold-out product shows 已售空 and refuses any add with the stock toast.
        assertEquals("已售空", rowText(right, 0, R.id.tv_sell_num));
        row(right, 0).findViewById(R.id.iv_add).performClick();
        assertEquals("超出库存~", toast());
        // a points product is priced in points
        tapRow(left, 2);
        waitFor(() -> rowText(right, 0, R.id.tv_item_name).equals("保温杯"));
        // A points product shows its price in points instead of money.
        assertEquals("积分：500", rowText(right, 0, R.id.tv_price));

        v(a, R.id.t_bar_buy).performClick();
        Intent order = nextStarted();
        assertEquals(OrderGenratorActivity.class.getName(), order.getComponent().getClassName());
        // Only the juice line remains, so the order gets one line: product 102 with 3 units.
        JSONArray lines = JSONArray.parseArray(order.getStringExtra("data"));
        assertEquals("102", lines.getJSONObject(0).getString("product_id"));
        assertEquals("3", lines.getJSONObject(0).getString("product_num"));
        // The shipping fee is passed with two decimals, while the bar tip shows it as 5.0.
        assertEquals("5.00", order.getStringExtra("shipping_price"));

        v(a, R.id.tv_cart_bar_clear).performClick();
        waitFor(() -> text(v(a, R.id.t_bar_message_bubble)).equals("0"));
        // Clearing the cart sets the bubble to 0 and disables the buy button.
        assertFalse(v(a, R.id.t_bar_buy).isEnabled());
    }

    @Test
    public void productDetail() throws Exception {
        login("13800000001", "abc12345");
        Activity a = start(ProductDetailActivity.class, intent(ProductDetailActivity.class, "shop_id", "1", "product_id", "101"));
        waitFor(() -> text(v(a, R.id.tv_product_name)).equals("矿泉水"));
        // The list price and the member price are shown separately, each with two decimals.
        assertEquals("￥2.00", text(v(a, R.id.tv_price)));
        assertEquals("￥1.80", text(v(a, R.id.tv_vip_price)));
        v(a, R.id.iv_add).performClick();
        waitFor(() -> text(v(a, R.id.tv_count)).equals("1"));
        // taking it out through the cart bar hides the count again
        ListView bar = (ListView) v(a, R.id.listview_bar);
        row(bar, 0).findViewById(R.id.iv_bar_sub).performClick();
        // Removing the only unit through the cart bar hides the page's count view again.
        waitFor(() -> v(a, R.id.tv_count).getVisibility() == View.GONE);

        android.support.v4.view.ViewPager pager = findPager((ViewGroup) v(a, R.id.convenientBanner));
        // instantiateItem builds page 1's view directly, and clicking it opens the picture viewer
        // at that index with all three URLs.
        assertEquals(3, pager.getAdapter().getCount());
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent pics = nextStarted();
        assertEquals("img/p101b.png", pics.getStringArrayListExtra("urls").get(1));
        Activity viewer = start(PicShowMoreActivity.class, pics);
        // The viewer counts from one, so index 1 of three is shown as 2/3.
        assertEquals("2/3", text(v(viewer, R.id.tv_page_num)));

        v(a, R.id.ll_content_with_pic).performClick();
        Intent web = nextStarted();
        // The rich description opens as a web page under ApiConfig.HOST, and the page body is
        // fetched to check its content.
        assertEquals(ApiConfig.HOST + "p/101.html", web.getStringExtra("url"));
        assertTrue(page(web.getStringExtra("url")).contains("550毫升天然矿泉水"));

        Activity points = start(ProductDetailActivity.class, intent(ProductDetailActivity.class, "shop_id", "1", "product_id", "104"));
        // Product 104 is priced in points, so the price reads 500 followed by 积分.
        waitFor(() -> text(v(points, R.id.tv_price)).equals("500积分"));
    }

    /**
     * Only direct children of g are searched. A pager nested deeper, or none at all, ends in the
     * AssertionError.
     */
    static android.support.v4.view.ViewPager findPager(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof android.support.v4.view.ViewPager) return (android.support.v4.view.ViewPager) g.getChildAt(i);
        }
        throw new AssertionError("no pager");
    }

    @Test
    public void assistants() throws Exception {
        login("13800000001", "abc12345");
        useIm("13800000001");
        Intent i = intent(ShopAssistantActivity.class, "shop_id", "1");
        // With select set, tapping an assistant returns it to the caller as a result instead of
        // opening its profile.
        i.putExtra("select", true);
        ActivityController<ShopAssistantActivity> c = Robolectric.buildActivity(ShopAssistantActivity.class, i).setup();
        Activity a = c.get();
        AdapterView<?> grid = inner(a, R.id.gv);
        waitFor(() -> rows(grid) == 2);
        assertEquals("刘强", rowText(grid, 1, R.id.tv_shop_item_name));
        row(grid, 1).findViewById(R.id.layout_assistant_talk).performClick();
        // The talk button opens a chat whose target is the assistant's phone number, not its user
        // id.
        assertEquals("13800000012", nextStarted().getStringExtra(com.alibaba.mobileim.kit.ChattingActivity.EXTRA_TARGET));
        tapRow(grid, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen assistant comes back as JSON under assistant, with RESULT_OK.
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("assistant").contains("\"user_id\":\"12\""));
    }

    @Test
    public void personProfile() throws Exception {
        login("13800000001", "abc12345");
        useIm("13800000001");
        Activity first = start(AssistantInfoActivity.class, intent(AssistantInfoActivity.class, "admin_user_id", "501"));
        waitFor(() -> text(v(first, R.id.tv_username)).equals("王芳"));
        v(first, R.id.layout_add_friend).performClick();
        // The first profile visit sends a friend request. Later visits show the add-friend button
        // as invisible.
        waitFor(() -> "请求发送成功".equals(toast()));
        // the IM thread that answered is let go, not held in a message loop
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> java.util.Arrays.toString(t).contains("AssistantInfoActivity")));
        Activity a = start(AssistantInfoActivity.class, intent(AssistantInfoActivity.class, "admin_user_id", "501"));
        waitFor(() -> text(v(a, R.id.tv_username)).equals("王芳"));
        assertEquals("玄武便利超市", text(v(a, R.id.tv_shop)));
        assertEquals("女", text(v(a, R.id.tv_sex)));
        assertEquals("5.0", text(v(a, R.id.tv_grade)));
        assertEquals("玄武区", text(v(a, R.id.tv_location)));
        // INVISIBLE, not GONE, is expected here, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, v(a, R.id.layout_add_friend).getVisibility());
        assertEquals(View.VISIBLE, v(a, R.id.layout_lahei).getVisibility());
        v(a, R.id.ib_phone).performClick();
        assertEquals("tel:13800000011", nextStarted().getData().toString());
        v(a, R.id.layout_send_message).performClick();
        assertEquals("13800000011", nextStarted().getStringExtra(com.alibaba.mobileim.kit.ChattingActivity.EXTRA_TARGET));
        v(a, R.id.layout_lahei).performClick();
        waitFor(() -> "加入黑名单成功".equals(toast()));
        // The newest row of blacks must hold the assistant's phone. An empty table would fail with
        // an index of -1.
        assertEquals("13800000011", Backend.table("blacks").getJSONObject(Backend.table("blacks").size() - 1).getString("phone_num"));
        v(a, R.id.Linearlayout_risk).performClick();
        // The report entry passes the assistant's user id, 11, as a String under id.
        assertEquals("11", nextStarted().getStringExtra("id"));
        // seen again, the black-listed assistant offers no black-list button
        Activity again = start(AssistantInfoActivity.class, intent(AssistantInfoActivity.class, "admin_user_id", "501"));
        waitFor(() -> text(v(again, R.id.tv_username)).equals("王芳"));
        // Once blacklisted, the same assistant shows the blacklist button as INVISIBLE on the next
        // visit.
        assertEquals(View.INVISIBLE, v(again, R.id.layout_lahei).getVisibility());

        Activity user = start(AssistantInfoActivity.class, intent(AssistantInfoActivity.class, "user_id", "2"));
        waitFor(() -> text(v(user, R.id.tv_username)).equals("李娜"));
        // A profile opened by user_id, without an admin id, has no phone button at all.
        assertEquals(View.GONE, v(user, R.id.ib_phone).getVisibility());
    }

    @Test
    public void openShop() throws Exception {
        Activity a = start(ShopApplyActivity.class, null);
        v(a, R.id.btn_apply).performClick();
        Intent web = nextStarted();
        assertEquals("我要开店", web.getStringExtra("title"));
        // The page is fetched so that the notice text itself is checked.
        assertTrue(page(web.getStringExtra("url")).contains("开店须知"));
    }

    // ---- the rules the jobs rest on ----

    static JSONObject cart(JSONObject reply) {
        return reply.getJSONObject("cart");
    }

    static JSONArray shops(String... kv) throws Exception {
        // Four slots for the fixed x and y coordinates come before the caller's pairs, so
        // shops("keyword", "k") posts six values.
        String[] all = new String[kv.length + 4];
        all[0] = "x";
        all[1] = "118.799";
        all[2] = "y";
        all[3] = "32.061";
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post("Shop/get_shop_by_xy", all).getJSONArray("list");
    }

    static String names(JSONArray list) {
        StringBuilder b = new StringBuilder();
        // Ids are joined in list order with no separator: shops 1 and 3 give "13".
        for (Object o : list) b.append(((JSONObject) o).getString("shop_id"));
        return b.toString();
    }

    @Test
    public void areaAndSortDropDowns() throws Exception {
        AppGlobal.Longitude = "";
        AppGlobal.Latitude = "";
        // This fix lies nearer a different shop, so the default distance order puts another name
        // first.
        locate(118.771, 31.991);
        Activity a = start(MainActivity.class, intent(MainActivity.class));
        AdapterView<?> list = inner(a, R.id.listview);
        waitFor(() -> rows(list) == 4);
        assertEquals("雨花鲜果铺", rowText(list, 0, R.id.tv_name));
        v(a, R.id.layout_c).performClick();
        // Entry 1 of the sort drop-down sorts by rating and relabels cb_c.
        pickInPopup(1);
        waitFor(() -> rowText(list, 0, R.id.tv_name).equals("玄武便利超市"));
        assertEquals("评分排序", text(v(a, R.id.cb_c)));
        v(a, R.id.layout_b).performClick();
        settle();
        // Entry 2 of the area drop-down filters to one district, leaving one shop.
        pickInPopup(2);
        waitFor(() -> rows(list) == 1);
        assertEquals("鼓楼区", text(v(a, R.id.cb_b)));
        assertEquals("鼓楼数码城", rowText(list, 0, R.id.tv_name));
        // entry 0 is the whole city again
        v(a, R.id.layout_b).performClick();
        settle();
        pickInPopup(0);
        // Going back to entry 0 gives three shops here against four in the unfiltered list, and
        // the label reads 全城 again.
        waitFor(() -> rows(list) == 3);
        assertEquals("全城", text(v(a, R.id.cb_b)));
    }

    @Test
    public void shopDetailMapAppUnscoredRatingAndMissingShop() throws Exception {
        // a rating whose product score is empty is still listed
        Backend.find("orders", "order_id", "9002").getJSONObject("comment").getJSONArray("products").getJSONObject(0).put("score", "");
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the map app's package makes the address click open that app through an
        // androidamap URI instead of a web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Activity a = start(ShopDetailActivity.class, intent(ShopDetailActivity.class, "shop_id", "1"));
        AdapterView<?> list = inner(a, R.id.listviewp);
        waitFor(() -> rows(list) == 2);
        assertEquals("橙汁偏甜", rowText(list, 0, R.id.tv_comment_content));
        // the installed map app opens at the shop
        v(a, R.id.layout_address).performClick();
        assertEquals("androidamap", nextStarted().getData().getScheme());
        // a shop the server does not know: its address does nothing
        Activity gone = start(ShopDetailActivity.class, intent(ShopDetailActivity.class, "shop_id", "99"));
        settle();
        v(gone, R.id.layout_address).performClick();
        org.junit.Assert.assertNull(nextStarted());
    }

    @Test
    public void minusOnAProductNotInTheCartAfterACartRowWasBound() throws Exception {
        login("13800000001", "abc12345");
        // The cart is seeded through the backend with 2 of product 102 before the screen opens.
        post("Cart/add_cart", "fun", "set", "pid", "102", "num", "2");
        Activity a = start(ShopClassifyActivity.class, intent(ShopClassifyActivity.class, "shop_id", "1", "shop_name", "玄武便利超市"));
        ListView right = (ListView) v(a, R.id.listview_right);
        waitFor(() -> rows(right) == 2 && text(v(a, R.id.t_bar_message_bubble)).equals("1"));
        View water = row(right, 0);
        // Binding the juice row after the water row means the last bound row is the one that has a
        // cart line.
        row(right, 1); // the orange juice, 2 in the cart, is bound last
        water.findViewById(R.id.iv_sub).performClick();
        assertEquals("已经没有了哦~", toast());
        settle();
        // The minus on water must not touch the juice line, so the user's cart still holds exactly
        // one item.
        assertEquals(1, Backend.find("carts", "user_id", "1").getJSONArray("items").size());
    }

    @Test
    public void productDetailCartButtonsWhenTheProductDoesNotLoad() throws Exception {
        login("13800000001", "abc12345");
        post("Cart/add_cart", "fun", "set", "pid", "101", "num", "2");
        // taken off sale while it is in the cart
        Backend.find("products", "product_id", "101").put("is_delete", "1");
        Activity a = start(ProductDetailActivity.class, intent(ProductDetailActivity.class, "shop_id", "1", "product_id", "101"));
        waitFor(() -> text(v(a, R.id.tv_count)).equals("2"));
        settle();
        v(a, R.id.iv_add).performClick();
        v(a, R.id.iv_sub).performClick();
        // With the product not loaded, plus and minus end in the off-sale toast.
        waitFor(() -> "商品已下架".equals(toast()));
        v(a, R.id.t_bar_buy).performClick();
        Intent order = nextStarted();
        assertEquals(OrderGenratorActivity.class.getName(), order.getComponent().getClassName());
        // Buying still works from the cart and carries the shop id from the intent.
        assertEquals("1", order.getStringExtra("shop_id"));
    }

    @Test
    public void areaDropDownBeforeAFixClosesItsLoadingDialog() throws Exception {
        Activity a = start(MainActivity.class, intent(MainActivity.class));
        settle();
        v(a, R.id.layout_b).performClick();
        // Opening the area drop-down before any fix must not leave the loading dialog showing.
        // getLatestDialog must already have a dialog here.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
