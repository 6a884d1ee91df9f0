/*
 * Checks the paging helpers, the network helpers' retry and non-JSON handling, the cart sums and
 * label formatters, and the click handling of two adapters, with each test building its own views
 * and data under Robolectric. The paging tests drive Refresh and GridRefresh with touch drags from
 * pull and feed them fake pages from page. The asked field records the pageNo each request
 * callback saw, so the order of offsets can be checked. The network tests either capture requests
 * in a queue that never sends them or let a real queue reach ApiConfig.HOST. Helpers such as
 * toast, nextStarted, start and waitFor are inherited from AppTest.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;

import cn.evvibex.second.adapter.AdapterCartBar;
import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.utils.CommonEmptyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The shared rules the list screens, the cart and the order screens rest on. */
public class CoreRulesTest extends AppTest {

    /**
     * Application context from Robolectric, shared by every view and helper that a test builds.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Offsets seen by each requestNetDate call, in call order; it starts empty in each test
     * because JUnit makes a new instance for every test method.
     */
    private final List<Integer> asked = new ArrayList<>();

    /**
     * Builds n distinct strings, item0 to item(n-1), as a fake server page; n = 0 gives the empty
     * page that means no more data.
     */
    private static List<String> page(int n) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add("item" + i);
        return l;
    }

    /** A finger drag on the list: dy > 0 pulls down from the start, dy < 0 pulls up at the end. */
    private static void pull(View v, float dy) {
        // Both events share one down time, so they form a single gesture; only DOWN and UP are
        // sent, at x = 10, with the UP moved by dy from y = 500, so dy = -400 ends at y = 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    @Test
    public void listPagesAdvanceAppendAndResetOnPullDown() throws Exception {
        PullToRefreshListView lv = new PullToRefreshListView(ctx);
        List<String> data = new ArrayList<>();
        final Refresh refresh = new Refresh();
        refresh.init(ctx, lv, new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, data), new Refresh.Action() {
            public void requestNetDate() { asked.add(refresh.pageNo); }
        });

        refresh.refresh();                                   // first load asks for offset 0
        // A full page of 10 items moves pageNo from 0 to 10.
        refresh.OnComplete(ctx, data, page(10));
        assertEquals(10, refresh.pageNo);
        pull(lv, -400);                                      // pull-up asks for the next offset and appends
        refresh.OnComplete(ctx, data, page(3));
        assertEquals(Arrays.asList(0, 10), asked);
        assertEquals(13, data.size());
        // pageNo goes from 10 to 20 even though only 3 items came, so the offset advances by the
        // fixed page size of 10, not by the count returned; the 3 items were appended to the 10
        // already there.
        assertEquals(20, refresh.pageNo);
        pull(lv, -400);                                      // an empty pull-up page keeps the offset
        refresh.OnComplete(ctx, data, page(0));
        // An empty pull-up page shows this toast and leaves pageNo at 20, so the next pull-up asks
        // for 20 again.
        assertEquals("没有更多数据~", toast());
        assertEquals(20, refresh.pageNo);
        assertEquals(13, data.size());

        pull(lv, 400);                                       // pull-down starts again from 0 and replaces
        refresh.OnComplete(ctx, data, page(0));
        // The third entry is the empty pull-up's request at offset 20; the pull-down's request
        // already saw pageNo back at 0.
        assertEquals(Arrays.asList(0, 10, 20, 0), asked);
        // An empty result after a pull-down clears the list (13 to 0), unlike the empty pull-up
        // page, and gives a different toast; the mode stays BOTH.
        assertEquals(0, data.size());
        assertEquals("没有数据~", toast());
        assertEquals(PullToRefreshBase.Mode.BOTH, lv.getMode());
    }

    @Test
    public void gridKeepsLoadingMoreAfterAFullPageAndStopsAfterAShortOne() {
        PullToRefreshGridView gv = new PullToRefreshGridView(ctx);
        List<String> data = new ArrayList<>();
        final GridRefresh refresh = new GridRefresh();
        refresh.init(ctx, gv, new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, data), new GridRefresh.Action() {
            public void requestNetDate() { asked.add(refresh.pageNo); }
        });

        refresh.refresh();
        refresh.OnComplete(ctx, data, page(10));
        // A page of 10, the full page size, keeps both pull directions open.
        assertEquals(PullToRefreshBase.Mode.BOTH, gv.getMode());
        pull(gv, -400);
        refresh.OnComplete(ctx, data, page(4));
        assertEquals(Arrays.asList(0, 10), asked);
        assertEquals(14, data.size());
        // A page of 4 is shorter than 10, so GridRefresh drops to PULL_FROM_START after appending
        // it (10 + 4 = 14).
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, gv.getMode());
        pull(gv, -400);                                      // no more pulling up
        // In PULL_FROM_START mode the upward drag makes no request, so asked still holds only the
        // offsets 0 and 10.
        assertEquals(2, asked.size());
        pull(gv, 400);                                       // a full page after a refresh pulls up again
        refresh.OnComplete(ctx, data, page(10));
        assertEquals(PullToRefreshBase.Mode.BOTH, gv.getMode());
    }

    @Test
    public void listLoadsMoreAgainOnceItsPlaceholderIsGone() {
        PullToRefreshListView lv = new PullToRefreshListView(ctx);
        List<String> data = new ArrayList<>();
        Refresh refresh = new Refresh();
        refresh.init(ctx, lv, new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, data), new Refresh.Action() {
            public void requestNetDate() { }
        });
        CommonEmptyView empty = new CommonEmptyView();
        empty.init(ctx);
        empty.showLoadingView(lv);
        // The placeholder's loading view puts the list in PULL_FROM_START before any page arrives.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, lv.getMode());
        // Passing the empty view to OnComplete with a full page leaves exactly one footer on the
        // inner ListView and returns the mode to BOTH.
        refresh.OnComplete(ctx, data, page(10), empty);
        assertEquals(1, lv.getRefreshableView().getFooterViewsCount());
        assertEquals(PullToRefreshBase.Mode.BOTH, lv.getMode());
    }

    @Test
    public void requestsGiveUpAfterTheirOneRetry() throws Exception {
        final List<Request<?>> sent = new ArrayList<>();
        // Overriding add records each request without dispatching it, so no network call is made
        // and the retry policies can be driven by hand; the queue is never started.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            public <T> Request<T> add(Request<T> r) { sent.add(r); return r; }
        };
        // Each helper builds its URL in thread_init; the three cover NetHelper POST, NetHelper GET
        // and JsonNetHelper POST, and the last one needs an Activity.
        new NetHelper(ctx, queue) {
            public String thread_init(Map<String, String> map) { return ApiConfig.WEB_HOST + "Index/index"; }
            public void OnComplete(String result) { }
        }.start_POST();
        new NetHelper(ctx, queue) {
            public String thread_init(Map<String, String> map) { return ApiConfig.WEB_HOST + "Index/index"; }
            public void OnComplete(String result) { }
        }.start_GET();
        new JsonNetHelper(Robolectric.setupActivity(Activity.class), queue) {
            public String thread_init(org.json.JSONObject map) { return ApiConfig.WEB_HOST + "Index/index"; }
            public void OnComplete(String result) { }
        }.start_POST();
        // Polls until all three requests have reached add.
        waitFor(() -> sent.size() == 3);
        for (Request<?> r : sent) {                          // as Volley asks on each timeout
            // Each request starts with a 15000 ms timeout, and one TimeoutError raises it to 30000
            // ms; the retry after that rethrows the error, which is how a Volley retry policy ends
            // a request.
            assertEquals(15000, r.getTimeoutMs());
            r.getRetryPolicy().retry(new TimeoutError());
            assertEquals(30000, r.getTimeoutMs());
            try {
                r.getRetryPolicy().retry(new TimeoutError());
                fail("a second retry");
            } catch (TimeoutError givenUp) {
                // the error listener runs now
            }
        }
    }

    @Test
    public void aPageThatIsNoJsonEndsTheRequestWithoutOnComplete() throws Exception {
        final List<String> seen = new ArrayList<>();
        // A real queue fetches a path under ApiConfig.HOST whose body begins with <; OnCompleteRaw
        // records such a body as html.
        new NetHelper(ctx, Volley.newRequestQueue(ctx)) {
            public String thread_init(Map<String, String> map) { return ApiConfig.HOST + "help/article/1"; }
            public void OnComplete(String result) { seen.add("complete"); }
            public void OnCompleteRaw(String result) { seen.add(result.startsWith("<") ? "html" : result); }
            public void OnFinal() { seen.add("final"); }
        }.start_POST();
        new JsonNetHelper(Robolectric.setupActivity(Activity.class), Volley.newRequestQueue(ctx)) {
            public String thread_init(org.json.JSONObject map) { return ApiConfig.HOST + "help/article/1"; }
            public void OnComplete(String result) { seen.add("complete"); }
            public void OnCompleteRaw(String result) { seen.add(result.startsWith("<") ? "html" : result); }
            public void OnFinal() { seen.add("final"); }
        }.start_POST();
        waitFor(() -> seen.size() == 4);
        // OnComplete never runs for either helper, and each helper's raw callback comes before its
        // OnFinal.
        assertEquals(Arrays.asList("html", "final", "html", "final"), seen);
    }

    /**
     * Builds a cart line from price, quantity and the is_integral_product flag, all passed as
     * strings the way the bean stores them.
     */
    private static CartModel.ProductsEntity product(String price, String num, String integral) {
        CartModel.ProductsEntity p = new CartModel.ProductsEntity();
        p.setProduct_price(price);
        p.setProduct_num(num);
        p.setIs_integral_product(integral);
        return p;
    }

    @Test
    public void moneyCountsOnlyCashProductsWhileCountTakesAll() {
        List<CartModel.ProductsEntity> cart = Arrays.asList(
                product("12.5", "2", "0"), product("300", "1", "1"), product("0.3", "3", "0"));
        // Only the two lines flagged 0 count toward the money: 12.5 × 2 + 0.3 × 3 = 25.90,
        // formatted with two decimals; the line flagged 1 at 300 is left out.
        assertEquals("25.90", AppGlobal.caculteMoney(cart));
        // The count sums the quantities of every line, flagged or not: 2 + 1 + 3 = 6.
        assertEquals("6", AppGlobal.caculteCount(cart));
        // An empty cart still formats to two decimals.
        assertEquals("0.00", AppGlobal.caculteMoney(new ArrayList<CartModel.ProductsEntity>()));
        // addStr adds two string amounts: 25.90 + 5 = 30.90.
        assertEquals("30.90", AppGlobal.addStr(AppGlobal.caculteMoney(cart), "5"));
    }

    @Test
    public void distanceStatusAndShippingLabels() {
        // 1500 m is shown as 1.5km, while 250 m stays in metres as 250.0m.
        assertEquals("1.5km", AppGlobal.formatDistance(1500));
        assertEquals("250.0m", AppGlobal.formatDistance(250));
        assertEquals("待支付", AppGlobal.getOrderStatus("1"));
        assertEquals("待发货", AppGlobal.getOrderStatus("4"));
        assertEquals("交易完成", AppGlobal.getOrderStatus("6"));
        assertEquals("待确认收货", AppGlobal.getOrderStatus("13"));
        // A status code with no label gives the empty string rather than failing.
        assertEquals("", AppGlobal.getOrderStatus("14"));
        // get_shipping_type maps the two shipping labels to the codes 2 and 1.
        assertEquals("2", AppGlobal.get_shipping_type("到店自提"));
        assertEquals("1", AppGlobal.get_shipping_type("商家配送"));
    }

    @Test
    public void tappedThumbnailOpensTheViewerAtItsOwnIndex() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterPic adapter = new AdapterPic(host, Arrays.asList("a.jpg", "b.jpg", "c.jpg"), R.layout.layout_comment_detail_pic);
        FrameLayout parent = new FrameLayout(host);
        View first = adapter.getView(0, null, parent);
        // Rows 1 and 2 are bound after row 0 and before the click, so the click on row 0 must
        // still report index 0 and not the last position bound.
        adapter.getView(1, null, parent);
        adapter.getView(2, null, parent);
        first.findViewById(R.id.iv_comment_pic).performClick();
        Intent i = nextStarted();
        // The viewer gets the tapped index as cur_item and the whole URL list as urls.
        assertEquals(0, i.getIntExtra("cur_item", -1));
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), i.getStringArrayListExtra("urls"));
    }

    @Test
    public void cartPlusMayTakeTheLastUnitInStockButNoMore() {
        Intent intent = new Intent(ctx, WebViewCommonActivity.class).putExtra("url", "about:blank");
        WebViewCommonActivity host = start(WebViewCommonActivity.class, intent);
        CartModel.ProductsEntity p = product("10", "4", "0");
        p.setStock("5");
        AdapterCartBar adapter = new AdapterCartBar(host, new ArrayList<>(Arrays.asList(p)), R.layout.layout_cart_bar_item, "1");
        View row = adapter.getView(0, null, new FrameLayout(host));
        row.findViewById(R.id.iv_bar_add).performClick();   // 4 -> 5 is asked of the server
        // Below the stock limit the click opens a dialog and shows no toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(toast());

        // With the count now at the stock of 5, the same click is refused on the spot with the
        // stock toast.
        p.setProduct_num("5");
        row.findViewById(R.id.iv_bar_add).performClick();
        assertEquals("超出库存~", toast());
    }
}
