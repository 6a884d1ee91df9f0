// Stand-in: the order and payment part of the backend replacement (submit an order from the cart, pay,
// my orders, order detail, cancel / confirm / delete, buy VIP and the VIP page it serves).
// Payment goes to the Alipay / WeChat services; this server hands out the signed order string and learns
// of a payment only through paid(), which stands for the payment service's notice (nothing here calls it
// on its own, so an order stays unpaid unless a test says otherwise). An order paying nothing is paid at once.
//
// Table "orders", one row per order (read and updated by the mine area's rating endpoints too):
//   order_id, user_id, shop_id, shop_name,
//   order_state   AppGlobal.getOrderStatus code as a string: "1" to pay, "4" to ship, "12" to pick up,
//                 "5"/"13" to receive, "6" done, "7" cancelled
//   is_comment    "0" not rated yet, "1" rated (Order/order_comment in MineApi also adds "comment" {...})
//   is_hide       "1" once the user deleted it (Order/order_hide); such rows are listed nowhere
//   shipping_type "1" delivery, "2" pick up in the shop
//   product_price, shipping_price, pay_price (money strings "0.00"), integral_price (points, int string)
//   add_time, pay_time, trade_no, pay_type (text), note, invoice, invoice_note, help_user_id, address_id
//   shipping_address {consignee, phone_number, address}
//   products [{product_id, product_name, product_img, product_num, product_bus_price}]
// Table "vip_orders": order_id, user_id, price, pay_type_id, state ("1" unpaid, "2" paid), add_time.
// Table "vip_plans" (seed): months, price.
package backend;

import static backend.Backend.host;
import static backend.Backend.relogin;
import static backend.Backend.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderApi {

    public static void register() {
        Backend.on("Cart/submit_order", OrderApi::submitOrder);
        Backend.on("Order/pay_order", OrderApi::payOrder);
        Backend.on("Order/order_pay_falie", OrderApi::payFailed);
        Backend.on("Order/my_order_list", OrderApi::myOrderList);
        Backend.on("Order/order_info", OrderApi::orderInfo);
        Backend.on("Order/order_close", OrderApi::orderClose);
        Backend.on("Order/order_confirm", OrderApi::orderConfirm);
        Backend.on("Order/order_hide", OrderApi::orderHide);
        Backend.on("Cart/submit_vip_order", OrderApi::submitVipOrder);
        Backend.on("Work/get_user_vip_page", OrderApi::vipPageUrl);
        Backend.page("vip_page/", OrderApi::vipPage);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null ? "" : s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intOf(JSONObject row, String key) {
        try {
            return Integer.parseInt(str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Writes n back in the type the row holds (a string or a number). */
    static void putInt(JSONObject row, String key, int n) {
        row.put(key, row.get(key) instanceof Number ? (Object) n : String.valueOf(n));
    }

    static int stock(JSONObject product) {
        return intOf(product, "stock");
    }

    /** The unit price the cart shows: the VIP price for a VIP. */
    static String unitPrice(JSONObject product, JSONObject user) {
        String vip = str(product, "vip_price");
        return "1".equals(user.getString("is_vip")) && money(vip) != null ? vip : str(product, "price");
    }

    static int points(JSONObject product) {
        return intOf(product, "integral");
    }

    static String shippingPrice(JSONObject shop) {
        return money(str(shop, "shipping_price")) == null ? "0.00" : str(shop, "shipping_price");
    }

    static int userPoints(JSONObject user) {
        return intOf(user, "integral");
    }

    static void addPoints(JSONObject user, int n) {
        putInt(user, "integral", userPoints(user) + n);
    }

    /** n sold (a negative n puts them back). */
    static void sell(JSONObject product, int n) {
        putInt(product, "stock", stock(product) - n);
        putInt(product, "sale_num", intOf(product, "sale_num") + n);
    }

    static String stateName(String state) {
        switch (state) {
            case "1": return "待支付";
            case "2": return "支付中";
            case "3": return "支付失败";
            case "4": return "待发货";
            case "5": return "待收货";
            case "6": return "交易完成";
            case "7": return "取消订单";
            case "12": return "待自提";
            case "13": return "待确认收货";
            default: return "";
        }
    }

    /** The user's own order that is not deleted, or null. */
    static JSONObject myOrder(JSONObject user, String orderId) {
        JSONObject order = Backend.find("orders", "order_id", orderId);
        if (order == null || !user.getString("user_id").equals(order.getString("user_id")) || "1".equals(order.getString("is_hide"))) return null;
        return order;
    }

    static JSONObject submitOrder(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        String userId = user.getString("user_id");
        JSONObject cart = null;
        for (Object o : Backend.table("carts")) {
            JSONObject c = (JSONObject) o;
            if (userId.equals(c.getString("user_id")) && r.str("shop_id").equals(c.getString("shop_id"))) cart = c;
        }
        JSONArray items = cart == null ? null : cart.getJSONArray("items");
        if (items == null || items.isEmpty()) return Backend.fail(0, "购物车是空的");
        JSONObject shop = Backend.find("shops", "shop_id", r.str("shop_id"));
        boolean pickUp = "2".equals(r.str("shipping_type"));

        JSONArray products = new JSONArray();
        BigDecimal productPrice = BigDecimal.ZERO.setScale(2);
        int points = 0;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject p = Backend.find("products", "product_id", item.getString("product_id"));
            int num = item.getIntValue("num");
            if (p == null || num <= 0) continue;
            if (stock(p) < num) return Backend.fail(0, str(p, "product_name") + " 库存不足");
            String unit = unitPrice(p, user);
            if ("1".equals(p.getString("is_integral_product"))) points += num * points(p);
            else productPrice = productPrice.add(money(unit).multiply(new BigDecimal(num)));
            JSONObject line = new JSONObject(true);
            line.put("product_id", p.getString("product_id"));
            line.put("product_name", str(p, "product_name"));
            line.put("product_img", str(p, "product_img"));
            line.put("product_num", String.valueOf(num));
            line.put("product_bus_price", unit);
            products.add(line);
        }
        if (products.isEmpty()) return Backend.fail(0, "购物车是空的");
        BigDecimal shipping = pickUp ? BigDecimal.ZERO.setScale(2) : money(shippingPrice(shop));
        BigDecimal payPrice = productPrice.add(shipping);
        BigDecimal want = money(r.str("want_pay_price"));
        if (want == null || want.compareTo(payPrice) != 0) return Backend.fail(0, "订单金额已变化，请重新下单");
        if (userPoints(user) < points) return Backend.fail(0, "积分不足");

        JSONObject address = new JSONObject(true);
        if (pickUp) {
            address.put("consignee", str(user, "name"));
            address.put("phone_number", str(user, "phone_num"));
            address.put("address", "到店自提：" + str(shop, "shop_name") + " " + str(shop, "shop_address"));
        } else {
            JSONObject a = Backend.find("addresses", "address_id", r.str("address_id"));
            if (a == null || !userId.equals(a.getString("user_id"))) return Backend.fail(0, "请设置收货地址");
            address.put("consignee", str(a, "consignee"));
            address.put("phone_number", str(a, "phone_number"));
            address.put("address", str(a, "province_name") + str(a, "city_name") + str(a, "county_name") + str(a, "address"));
        }
        String help = r.str("help_user_id");
        if (!help.equals("0") && Backend.find("users", "user_id", help) == null) return Backend.fail(0, "导购不存在");

        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject p = Backend.find("products", "product_id", item.getString("product_id"));
            if (p != null) sell(p, item.getIntValue("num"));
        }
        addPoints(user, -points);
        JSONObject order = new JSONObject(true);
        order.put("order_id", Backend.newId());
        order.put("user_id", userId);
        order.put("shop_id", r.str("shop_id"));
        order.put("shop_name", str(shop, "shop_name"));
        order.put("order_state", "1");
        order.put("is_comment", "0");
        order.put("is_hide", "0");
        order.put("shipping_type", pickUp ? "2" : "1");
        order.put("product_price", productPrice.toPlainString());
        order.put("shipping_price", shipping.toPlainString());
        order.put("pay_price", payPrice.toPlainString());
        order.put("integral_price", String.valueOf(points));
        order.put("add_time", now());
        order.put("pay_time", "");
        order.put("trade_no", "");
        order.put("pay_type", "");
        order.put("note", r.str("note"));
        order.put("invoice", r.str("invoice"));
        order.put("invoice_note", r.str("invoice_note"));
        order.put("help_user_id", help);
        order.put("address_id", pickUp ? "0" : r.str("address_id"));
        order.put("shipping_address", address);
        order.put("products", products);
        Backend.table("orders").add(order);
        cart.put("items", new JSONArray());
        return Backend.ok("msg", "下单成功", "order_id", order.getString("order_id"));
    }

    /** The signed order string the Alipay SDK is given (aaa of "parameter"). */
    static JSONObject payParameter(String orderId, String amount, String subject) throws Exception {
        JSONObject parameter = new JSONObject(true);
        // The sign field here is a fresh id from Backend.newId() rather than an RSA2 signature
        // computed over the other parameters, which is what an Alipay signed order string carries.
        parameter.put("aaa", "out_trade_no=" + orderId + "&total_amount=" + amount
                + "&subject=" + URLEncoder.encode(subject, "UTF-8") + "&sign_type=RSA2&sign=" + Backend.newId());
        return parameter;
    }

    static JSONObject payOrder(Backend.Req r) throws Exception {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) return Backend.fail(0, "订单不存在");
        if (!"1".equals(order.getString("order_state"))) return Backend.fail(0, "订单" + stateName(order.getString("order_state")) + "，无需支付");
        String type = r.str("pay_type");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return Backend.fail(0, "请选择支付方式");
        if (money(order.getString("pay_price")).signum() == 0) {
            paid(order.getString("order_id"), "");
            order.put("pay_type", "积分支付");
            // state 2: paid here, nothing to pay through a payment service
            return Backend.fail(2, "积分支付");
        }
        return Backend.ok("msg", "请支付", "parameter", payParameter(order.getString("order_id"), order.getString("pay_price"), "订单" + order.getString("order_id")));
    }

    /** The payment service's notice that an order (or a VIP order) is paid. */
    public static void paid(String orderId, String tradeNo) {
        synchronized (Backend.class) {
            JSONObject order = Backend.find("orders", "order_id", orderId);
            if (order != null && "1".equals(order.getString("order_state"))) {
                order.put("order_state", "2".equals(order.getString("shipping_type")) ? "12" : "4");
                order.put("pay_time", now());
                order.put("trade_no", tradeNo);
            }
            JSONObject vip = Backend.find("vip_orders", "order_id", orderId);
            if (vip != null && "1".equals(vip.getString("state"))) {
                vip.put("state", "2");
                JSONObject user = Backend.find("users", "user_id", vip.getString("user_id"));
                if (user != null) user.put("is_vip", "1");
            }
        }
    }

    static JSONObject payFailed(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) order = Backend.find("vip_orders", "order_id", r.str("order_id"));
        if (order == null || !user.getString("user_id").equals(order.getString("user_id"))) return Backend.fail(0, "订单不存在");
        order.put("pay_fail_num", order.getIntValue("pay_fail_num") + 1);
        return Backend.ok("msg", "已记录");
    }

    static JSONObject listRow(JSONObject order, boolean detail) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"order_id", "shop_id", "shop_name", "order_state", "is_comment", "pay_price"}) o.put(k, str(order, k));
        o.put("state_name", stateName(str(order, "order_state")));
        if (detail) {
            for (String k : new String[]{"add_time", "trade_no", "pay_time", "product_price", "shipping_price"}) o.put(k, str(order, k));
            o.put("shipping_address", order.getJSONObject("shipping_address"));
        }
        o.put("product_list", order.getJSONArray("products"));
        return o;
    }

    static boolean ofType(String type, String state) {
        switch (type) {
            case "1": return state.equals("1");
            case "2": return state.equals("4");
            case "3": return state.equals("12");
            case "4": return state.equals("5") || state.equals("13");
            default: return true;
        }
    }

    static JSONObject myOrderList(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        int from = Math.max(0, r.num("limit_i", 0)), n = Math.max(1, r.num("limit_n", 10));
        JSONArray all = Backend.table("orders"), list = new JSONArray();
        int skipped = 0;
        for (int i = all.size() - 1; i >= 0 && list.size() < n; i--) {
            JSONObject order = all.getJSONObject(i);
            if (!user.getString("user_id").equals(order.getString("user_id")) || "1".equals(order.getString("is_hide"))) continue;
            if (!ofType(r.str("type"), str(order, "order_state"))) continue;
            if (skipped++ < from) continue;
            list.add(listRow(order, false));
        }
        return Backend.ok("list", list);
    }

    static JSONObject orderInfo(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) return Backend.fail(0, "订单不存在");
        return Backend.ok("list", listRow(order, true));
    }

    static JSONObject orderClose(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) return Backend.fail(0, "订单不存在");
        if (!"1".equals(order.getString("order_state"))) return Backend.fail(0, "该订单不能取消");
        order.put("order_state", "7");
        for (Object o : order.getJSONArray("products")) {
            JSONObject line = (JSONObject) o;
            JSONObject p = Backend.find("products", "product_id", line.getString("product_id"));
            if (p != null) sell(p, -line.getIntValue("product_num"));
        }
        addPoints(user, order.getIntValue("integral_price"));
        return Backend.ok("msg", "订单已取消");
    }

    static JSONObject orderConfirm(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) return Backend.fail(0, "订单不存在");
        String state = str(order, "order_state");
        if (!state.equals("5") && !state.equals("13")) return Backend.fail(0, "该订单不能确认收货");
        order.put("order_state", "6");
        return Backend.ok("msg", "已确认收货");
    }

    static JSONObject orderHide(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = myOrder(user, r.str("order_id"));
        if (order == null) return Backend.fail(0, "订单不存在");
        String state = str(order, "order_state");
        if (!state.equals("6") && !state.equals("7")) return Backend.fail(0, "该订单不能删除");
        order.put("is_hide", "1");
        return Backend.ok("msg", "订单已删除");
    }

    static JSONObject plan(String price) {
        BigDecimal want = money(price);
        for (Object o : Backend.table("vip_plans")) {
            JSONObject p = (JSONObject) o;
            if (want != null && want.compareTo(money(p.getString("price"))) == 0) return p;
        }
        return null;
    }

    static JSONObject submitVipOrder(Backend.Req r) throws Exception {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject plan = plan(r.str("want_pay_price"));
        if (plan == null) return Backend.fail(0, "没有这个会员套餐");
        String type = r.str("pay_type_id");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return Backend.fail(0, "请选择支付方式");
        JSONObject vip = new JSONObject(true);
        vip.put("order_id", Backend.newId());
        vip.put("user_id", user.getString("user_id"));
        vip.put("price", money(plan.getString("price")).toPlainString());
        vip.put("months", plan.getString("months"));
        vip.put("pay_type_id", type);
        vip.put("state", "1");
        vip.put("add_time", now());
        Backend.table("vip_orders").add(vip);
        return Backend.ok("msg", "请支付", "order_id", vip.getString("order_id"),
                "parameter", payParameter(vip.getString("order_id"), vip.getString("price"), "VIP会员" + plan.getString("months") + "个月"));
    }

    static JSONObject vipPageUrl(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        return Backend.ok("url", host() + "vip_page/" + user.getString("user_id"));
    }

    /** vip_page/<user_id>: the user's VIP state and one pay_vip/<amount> link per plan. */
    static Object[] vipPage(String path) {
        JSONObject user = Backend.find("users", "user_id", path.replaceAll(".*vip_page/", "").replaceAll("[/?].*", ""));
        if (user == null) return null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>购买VIP</title></head><body>");
        html.append("<p>").append(str(user, "name")).append("，").append("1".equals(user.getString("is_vip")) ? "您已是VIP会员，可以续费" : "您还不是VIP会员").append("</p><ul>");
        for (Object o : Backend.table("vip_plans")) {
            JSONObject p = (JSONObject) o;
            html.append("<li><a href=\"/pay_vip/").append(p.getString("price")).append("\">VIP会员").append(p.getString("months"))
                    .append("个月 ￥").append(p.getString("price")).append("</a></li>");
        }
        html.append("</ul></body></html>");
        return new Object[]{html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"};
    }
}
