package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shops, products and the cart: nearby shops, search, shop home and detail, categories, product, assistants. */
public class ShopTest extends AppTest {

    static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    static Intent shopIntent(Class<?> cls, String shopId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("shop_id", shopId);
        i.putExtra("shop_name", "玄武便利超市");
        return i;
    }

    /** The row view the list's adapter makes for position i. */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void shopHome() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
        i.putExtra("data", "{\"shop_id\":\"1\",\"shop_name\":\"玄武便利超市\"}");
        Activity a = start(ShopActivity.class, i);
        waitFor(() -> text(v(a, R.id.tv_name)).equals("玄武便利超市"));
        assertEquals("（2）", text(v(a, R.id.tv_shop_assistant_num)));
        assertEquals("（3）", text(v(a, R.id.tv_shop_new_num)));
        assertEquals("本周饮料第二件半价", text(v(a, R.id.tv_tips)));
        v(a, R.id.tv_tips).performClick();
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("shop/notice/1"));
    }

    @Test
    public void categoriesAndCart() throws Exception {
        login("13800000001", "abc12345");
        Activity a = start(ShopClassifyActivity.class, shopIntent(ShopClassifyActivity.class, "1"));
        ListView right = (ListView) v(a, R.id.listview_right);
        waitFor(() -> right.getAdapter().getCount() == 2);
        View water = row(right, 0);
        water.findViewById(R.id.iv_add).performClick();
        waitFor(() -> text(v(a, R.id.t_bar_message_bubble)).equals("1"));
        assertEquals("￥2.00", text(v(a, R.id.tv_bar_money)));
    }
}
