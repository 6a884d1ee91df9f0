/*
 * Exercises the ordering and payment screens against the in-process Backend: confirming an order
 * from a cart, choosing invoice, shipping and helper options in sub-screens, paying, the result
 * page, the order list fragments and the order detail, and buying VIP. forResult links an activity
 * to the screen it started for a result: it builds that screen, lets a callback work in it, then
 * hands the screen's result code and intent back. The payment SDK's answer is a static field on
 * PayTask that alipayAnswers sets by reflection. Tests that set it to paid put the unpaid answer
 * back in a finally block, so later tests are unaffected.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Scanner;

import backend.Backend;
import backend.OrderApi;
import cn.evvibex.second.mine.activity.MineCreateRateActivity;
import cn.evvibex.second.mine.entity.MineRateListEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and payment: confirm an order, pay, the payment result, my orders, order detail, buy VIP. */
public class OrderTest extends AppTest {

    /**
     * Shorthand for findViewById; callers cast as needed.
     */
    static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns the live order row, so repeated calls see the Backend's latest state.
     */
    static JSONObject order(String id) {
        return Backend.find("orders", "order_id", id);
    }

    /**
     * Reads the arguments as key/value pairs; an odd count fails with
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Intent intent(Class<?> cls, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** Starts the screen a started for a result, lets it work, and hands its result back to a. */
    interface Work {
        /**
         * Receives the started screen, where the test clicks and types before its result is handed
         * back.
         */
        void on(Activity b) throws Exception;
    }

    static void forResult(Activity a, Work work) throws Exception {
        // Requires that a has just started an activity for a result; otherwise there is no intent
        // to take.
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity b = follow(req);
        work.on(b);
        // Passes back whatever result the screen set, which is the same as the screen returning to
        // a.
        shadowOf(a).receiveResult(req, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
    }

    static Activity follow(Intent i) {
        try {
            // Builds the activity named in the intent's component and runs setup, which creates,
            // starts and resumes it.
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of having to be declared.
            throw new AssertionError(e);
        }
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the positive button posted to the main looper, so the action takes effect
        // before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** The Alipay stand-in answers unpaid; only a test sets it to paid. */
    static void alipayAnswers(String status) throws Exception {
        // The field is static, so it is set with a null target after being made accessible.
        Field f = PayTask.class.getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    /** The shop screen's cart for user 1 in shop 1: the Buy button opens the order confirmation. */
    Activity confirmFromCart(String... pidNum) throws Exception {
        login("13800000001", "abc12345");
        // Each pid/num pair is added to the cart by a request, before the shop screen loads.
        for (int k = 0; k < pidNum.length; k += 2) post("Cart/add_cart", "fun", "set", "pid", pidNum[k], "num", pidNum[k + 1]);
        Activity shop = start(ShopClassifyActivity.class, intent(ShopClassifyActivity.class, "shop_id", "1", "shop_name", "玄武便利超市"));
        // The cart badge shows the number of products added, one per pair, so two pairs wait for
        // "2".
        waitFor(() -> text(v(shop, R.id.t_bar_message_bubble)).equals("" + pidNum.length / 2));
        v(shop, R.id.t_bar_buy).performClick();
        Activity a = follow(nextStarted());
        // The user's points label is filled last, after the confirmation screen's data has loaded.
        waitFor(() -> !text(v(a, R.id.tv_user_integral)).isEmpty());
        return a;
    }

    @Test
    public void confirmOrderWithDefaultAddressAndInvoice() throws Exception {
        // Clears every existing default so that the added address is the only default one.
        for (Object o : Backend.table("addresses")) ((JSONObject) o).put("is_default", "0");
        Backend.table("addresses").add(JSONObject.parseObject("{\"address_id\":\"7001\",\"user_id\":\"1\",\"consignee\":\"张伟\","
                + "\"phone_number\":\"13800000001\",\"province_name\":\"北京市\",\"city_name\":\"北京市\",\"county_name\":\"海淀区\","
                + "\"address\":\"中关村大街1号\",\"is_default\":\"1\"}"));
        Activity a = confirmFromCart("101", "2", "102", "1");
        assertEquals("张伟", text(v(a, R.id.tv_receiver_name)));
        // The count reflects the products in the cart, one line per pid, not the quantities.
        assertEquals("共2件", text(v(a, R.id.tv_count)));
        assertEquals("￥15.50", text(v(a, R.id.tv_total_money)));
        assertEquals("800", text(v(a, R.id.tv_user_integral)));

        v(a, R.id.layout_invoice_info).performClick();
        // The invoice screen first refuses a company invoice with no title and stays open; a
        // second submit with a title returns the choice.
        forResult(a, inv -> {
            v(inv, R.id.rb_invoice_info_b).performClick();
            v(inv, R.id.rb_invoice_type_b).performClick();
            v(inv, R.id.btn_submit).performClick();
            assertEquals("请填写发票抬头", toast());
            assertFalse(inv.isFinishing());
            ((EditText) v(inv, R.id.et_invoice_company)).setText("某某科技有限公司");
            v(inv, R.id.btn_submit).performClick();
        });
        assertEquals("某某科技有限公司", text(v(a, R.id.tv_invoice_info)));

        v(a, R.id.layout_assistant).performClick();
        // Picks the entry at index 1 in the helper grid, which the order later records as its
        // helper.
        forResult(a, pick -> {
            GridView gv = ((PullToRefreshGridView) v(pick, R.id.gv)).getRefreshableView();
            waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() > 1);
            gv.performItemClick(null, 1, 0);
        });
        v(a, R.id.layout_product_list_top).performClick();
        // The product list screen shows one row per cart product.
        assertEquals(2, ((ListView) v(follow(nextStarted()), R.id.listview)).getAdapter().getCount());

        v(a, R.id.tv_buy_bar_buy).performClick();
        waitFor(a::isFinishing);
        Intent pay = nextStarted();
        assertEquals(OrderPayWayActivity.class.getName(), pay.getComponent().getClassName());
        // The confirmed total is passed on to the payment screen without the currency sign.
        assertEquals("15.50", pay.getStringExtra("total_money"));
        JSONObject row = order(pay.getStringExtra("order_id"));
        assertEquals("1", row.getString("order_state"));
        assertEquals("7001", row.getString("address_id"));
        assertEquals("1", row.getString("invoice"));
        assertTrue(row.getString("help_user_id").matches("1[12]"));
        assertEquals("某某科技有限公司", row.getString("invoice_note"));
        // Placing the order empties the user's cart.
        assertTrue(Backend.find("carts", "user_id", "1").getJSONArray("items").isEmpty());
    }

    @Test
    public void zeroAmountPickUpOrderIsPaidAtOnce() throws Exception {
        Activity a = confirmFromCart("104", "1");
        // This product costs points only; the needed points are shown once loaded.
        waitFor(() -> text(v(a, R.id.tv_need_integral)).equals("500"));
        v(a, R.id.layout_send_way).performClick();
        forResult(a, ship -> {
            v(ship, R.id.rb_send_way_b).performClick();
            v(ship, R.id.btn_submit).performClick();
        });
        // Choosing the second shipping option shows pick-up in store.
        assertEquals("到店自提", text(v(a, R.id.tv_send_way)));

        v(a, R.id.tv_buy_bar_buy).performClick();
        waitFor(a::isFinishing);
        Activity done = follow(nextStarted());
        assertEquals("积分支付", text(v(done, R.id.tv_pay_way)));
        assertEquals("500积分", text(v(done, R.id.tv_pay_money)));
        // The new order is the last row appended to the orders table.
        JSONObject row = (JSONObject) Backend.table("orders").get(Backend.table("orders").size() - 1);
        assertEquals("12", row.getString("order_state"));
        // The user's points drop from the 800 shown on the confirmation screen by the 500 needed,
        // leaving 300.
        assertEquals("300", Backend.find("users", "user_id", "1").getString("integral"));

        v(done, R.id.btn_pay_complete).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Finishing returns to the main screen on tab 3 with the order list opened.
        assertEquals(3, main.getIntExtra("cur_page", 0));
        assertTrue(main.getBooleanExtra("bOpenOrderList", false));
    }

    @Test
    public void payByAlipayUnpaidStaysThenPaidShowsResult() throws Exception {
        login("13800000001", "abc12345");
        Activity a = start(OrderPayWayActivity.class, intent(OrderPayWayActivity.class, "order_id", "9103", "total_money", "9.00"));
        v(a, R.id.tv_submit).performClick();
        // The payment SDK's default answer makes the screen report failure and stay open.
        waitFor(() -> "支付失败".equals(toast()));
        // Each failed payment increments pay_fail_num on the order.
        waitFor(() -> order("9103").getIntValue("pay_fail_num") == 1);
        assertFalse(a.isFinishing());
        assertEquals("1", order("9103").getString("order_state"));
        try {
            alipayAnswers("9000");
            v(a, R.id.tv_submit).performClick();
            waitFor(a::isFinishing);
        } finally {
            // Resets the answer whether or not the paid run passed, so the following tests see the
            // unpaid answer.
            alipayAnswers("6001");
        }
        Intent done = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("支付宝付款", done.getStringExtra("pay_type"));
        // The result page gets the amount with a yuan suffix.
        assertEquals("9.00元", done.getStringExtra("pay"));
    }

    @Test
    public void leavingPaymentAsksThenOpensOrderList() throws Exception {
        login("13800000001", "abc12345");
        Activity a = start(OrderPayWayActivity.class, intent(OrderPayWayActivity.class, "order_id", "9103", "total_money", "9.00"));
        v(a, R.id.layout_wechat).performClick();
        v(a, R.id.tv_submit).performClick();
        // Selecting WeChat and submitting neither finishes the screen nor opens a result.
        settle();
        assertFalse(a.isFinishing());
        // Back asks for confirmation first; confirming finishes the screen and opens the order
        // list.
        a.onBackPressed();
        confirmDialog();
        assertTrue(a.isFinishing());
        assertTrue(nextStarted().getBooleanExtra("bOpenOrderList", false));
    }

    static MyOrderFragment page(Activity a, int pos) throws Exception {
        // Fragments are indexed by tab; it waits until the fragment has a view and its list data
        // has loaded.
        MyOrderFragment f = ((MyOrderActivity) a).array_fragment[pos];
        waitFor(() -> f.getView() != null && f.listdata.size() > 0);
        return f;
    }

    static View row(MyOrderFragment f, int i) {
        // Builds the row for data index i through the fragment's own adapter.
        return f.adapter.getView(i, null, f.listview.getRefreshableView());
    }

    @Test
    public void myOrdersConfirmReceiptAndCancel() throws Exception {
        login("13800000001", "abc12345");
        // pos 4 opens the activity on the tab that lists orders awaiting receipt.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("pos", 4);
        Activity a = start(MyOrderActivity.class, i);
        MyOrderFragment toReceive = page(a, 4);
        assertEquals(1, toReceive.listdata.size());
        View r = row(toReceive, 0);
        assertEquals("待收货", text(r.findViewById(R.id.tv_group_status)));
        r.findViewById(R.id.tv_order_item_confirm).performClick();
        // Confirming receipt moves the order to state "6".
        waitFor(() -> "6".equals(order("9101").getString("order_state")));
        settle();
        // The row is rebuilt after the change, and the comment button now offers to rate.
        View rate = row(toReceive, 0).findViewById(R.id.tv_order_item_comment);
        assertEquals("评价", text(rate));
        rate.performClick();
        Intent create = nextStarted();
        assertEquals(MineCreateRateActivity.class.getName(), create.getComponent().getClassName());
        // The rate screen receives the order as a serializable entity under this key.
        assertEquals("9101", ((MineRateListEntity.ListEntity) create.getSerializableExtra("key_mine_rate_order_entity")).getOrder_id());

        ((android.support.v4.view.ViewPager) v(a, R.id.viewpager)).setCurrentItem(1);
        MyOrderFragment toPay = page(a, 1);
        assertEquals("9103", toPay.listdata.get(0).getOrder_id());
        row(toPay, 0).findViewById(R.id.tv_order_item_cancel).performClick();
        confirmDialog();
        // Cancelling after the dialog sets the order's state to "7", and the rebuilt row shows it
        // as cancelled.
        waitFor(() -> "7".equals(order("9103").getString("order_state")));
        settle();
        assertEquals("取消订单", text(row(toPay, 0).findViewById(R.id.tv_group_status)));
    }

    @Test
    public void emptyOrderListGoesShopping() throws Exception {
        login("13800000002", "xyz67890");
        Activity a = start(MyOrderActivity.class, null);
        MyOrderFragment all = ((MyOrderActivity) a).array_fragment[0];
        ListView lv = all.listview.getRefreshableView();
        // The empty state is added as an extra footer row, so more than one footer means the list
        // is empty.
        waitFor(() -> lv.getFooterViewsCount() > 1);
        View empty = lv.findViewById(R.id.btn_empty_action);
        empty.performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The empty-list action opens the main screen on tab 1.
        assertEquals(1, main.getIntExtra("cur_page", 0));
    }

    @Test
    public void orderDetailCancelThenDeleteLeavesList() throws Exception {
        login("13800000001", "abc12345");
        Activity list = start(MyOrderActivity.class, null);
        MyOrderFragment all = page(list, 0);
        // The unpaid order is expected first in the list of all orders.
        assertEquals("9103", all.listdata.get(0).getOrder_id());
        row(all, 0).findViewById(R.id.layout_order_root).performClick();
        Activity a = follow(nextStarted());
        waitFor(() -> text(v(a, R.id.tv_order_status)).equals("待支付"));
        assertEquals("￥9.00", text(v(a, R.id.tv_total_money)));
        assertEquals(View.VISIBLE, v(a, R.id.tv_order_item_pay).getVisibility());

        v(a, R.id.tv_order_item_cancel).performClick();
        confirmDialog();
        // After cancelling, the detail shows the cancelled state, and the delete button replaces
        // the pay button.
        waitFor(() -> text(v(a, R.id.tv_order_status)).equals("取消订单"));
        assertEquals(View.VISIBLE, v(a, R.id.tv_order_item_delete).getVisibility());
        assertEquals(View.GONE, v(a, R.id.tv_order_item_pay).getVisibility());

        v(a, R.id.tv_order_item_delete).performClick();
        confirmDialog();
        waitFor(a::isFinishing);
        // Deleting hides the order by setting is_hide rather than removing its row, and it leaves
        // the shown list.
        assertEquals("1", order("9103").getString("is_hide"));
        assertFalse("9103".equals(all.listdata.get(0).getOrder_id()));
    }

    @Test
    public void buyVipFromItsPageUnpaidIsReported() throws Exception {
        login("13800000001", "abc12345");
        Activity pre = start(OrderPayWayBuyVipPreActivity.class, intent(OrderPayWayBuyVipPreActivity.class, "title", "购买VIP"));
        WebView web = (WebView) v(pre, R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String html = new Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("您还不是VIP会员"));
        // Extracts the first href that starts with /pay_vip/; (?s) lets the dots cross line
        // breaks, and without a match replaceAll would return the whole page unchanged.
        String link = html.replaceAll("(?s).*?href=\"(/pay_vip/[^\"]+)\".*", "$1");
        // The leading slash is dropped before the path is appended to ApiConfig.HOST; the web
        // client handles this link by starting the payment screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiConfig.HOST + link.substring(1));
        Intent pay = nextStarted();
        assertEquals("30.00", pay.getStringExtra("total_money"));

        Activity a = follow(pay);
        v(a, R.id.tv_submit).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        JSONObject vip = (JSONObject) Backend.table("vip_orders").get(0);
        // The VIP purchase counts failed payments the same way as orders, and the user stays
        // non-VIP.
        waitFor(() -> vip.getIntValue("pay_fail_num") == 1);
        assertEquals("1", vip.getString("state"));
        assertEquals("0", Backend.find("users", "user_id", "1").getString("is_vip"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void orderPageShownBeforeItIsAttachedLoadsOnceAttached() throws Exception {
        login("13800000001", "abc12345");
        MyOrderActivity a = (MyOrderActivity) start(MyOrderActivity.class, null);
        MyOrderFragment f = new MyOrderFragment();
        f.setUserVisibleHint(true); // as a pager does with a page it has not attached yet
        // commitNow attaches the fragment at once; its data loads only after attaching, though its
        // visibility hint was set before.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor(() -> f.listdata.size() > 0);
    }
}
