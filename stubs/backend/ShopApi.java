// Stand-in: the shop part of the backend replacement: nearby shops (distance from the sent coordinates,
// rating from the ratings in the orders), the shop home and detail, categories and products, the cart,
// assistants and the area lists (provinces, cities, counties). Also serves the seed images under img/
// (a small solid PNG made in memory), product detail pages under p/ and shop notice pages under shop/notice/.
// Tables (seed.json): provinces, cities (with x/y centre), counties {f_id, f_name, f_pid}; shop_categories
// {shop_category_id, category_title}; shops {shop_id, shop_name, shop_img, shop_address, shop_phone,
// shop_category_id, city_id, county_id, x_code (longitude), y_code (latitude), shop_label, shop_notice,
// shipping_price}; product_categories {category_id, shop_id, category_name}; products {product_id, shop_id,
// category_id, product_name, product_img, img_list, product_des, price, vip_price, is_integral_product,
// integral, stock, sale_num, is_delete, is_recommend, add_time}; assistants {admin_user_id, user_id, shop_id}
// (their profiles are users rows); carts {cart_id, user_id, shop_id, items:[{product_id, num}]}.
// Ratings and sales are read from the shared orders rows (OrderApi, MineApi).
package backend;

import static backend.Backend.host;
import static backend.Backend.relogin;
import static backend.Backend.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class ShopApi {

    public static void register() {
        Backend.on("Shop/get_shop_category", r -> Backend.ok("list", Backend.table("shop_categories")));
        Backend.on("Shop/get_add_by_xy", ShopApi::addByXy);
        Backend.on("Shop/getCounty", ShopApi::counties);
        Backend.on("Index/get_province", r -> Backend.ok("list", Backend.table("provinces")));
        Backend.on("Index/get_area", ShopApi::cities);
        Backend.on("Shop/get_shop_by_xy", ShopApi::shopsByXy);
        Backend.on("Shop/shopHelper", ShopApi::shopHelper);
        Backend.on("Shop/getShopIndex", ShopApi::shopIndex);
        Backend.on("Shop/shop_info", ShopApi::shopInfo);
        Backend.on("Shop/shop_comment", ShopApi::shopComment);
        Backend.on("Shop/help_info", ShopApi::helpInfo);
        Backend.on("Shop/get_this_shop_category_list", ShopApi::shopCategories);
        Backend.on("Shop/shop_category_products", ShopApi::categoryProducts);
        Backend.on("Product/product_info", ShopApi::productInfo);
        Backend.on("Cart/get_cart", ShopApi::getCart);
        Backend.on("Cart/add_cart", ShopApi::addCart);
        Backend.on("Cart/clean_cart", ShopApi::cleanCart);
        Backend.page("img/", ShopApi::image);
        Backend.page("p/", ShopApi::productPage);
        Backend.page("shop/notice/", ShopApi::noticePage);
    }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static JSONArray rows(String table, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : Backend.table(table)) {
            if (value.equals(((JSONObject) o).getString(key))) out.add(o);
        }
        return out;
    }

    static JSONObject area(JSONObject row) {
        JSONObject a = new JSONObject(true);
        a.put("f_id", str(row, "f_id"));
        a.put("f_name", str(row, "f_name"));
        a.put("f_pid", str(row, "f_pid"));
        return a;
    }

    // ---- areas ----

    /** The city whose centre is nearest to the point x (longitude), y (latitude). */
    static JSONObject addByXy(Backend.Req r) {
        double x = num(r.str("x")), y = num(r.str("y"));
        if (Double.isNaN(x) || Double.isNaN(y)) return Backend.fail(0, "无法获取您的位置");
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (Object o : Backend.table("cities")) {
            JSONObject c = (JSONObject) o;
            double d = distance(x, y, num(str(c, "x")), num(str(c, "y")));
            if (d < bestD) { bestD = d; best = c; }
        }
        if (best == null) return Backend.fail(0, "无法获取您的位置");
        JSONObject province = Backend.find("provinces", "f_id", str(best, "f_pid"));
        JSONObject area = new JSONObject(true);
        area.put("city_id", str(best, "f_id"));
        area.put("city_name", str(best, "f_name"));
        area.put("province", str(province, "f_id"));
        JSONObject msg = new JSONObject(true);
        msg.put("address", str(province, "f_name") + str(best, "f_name"));
        msg.put("area", area);
        return Backend.ok("msg", msg);
    }

    static JSONObject cities(Backend.Req r) {
        if (Backend.find("provinces", "f_id", r.str("f_pid")) == null) return Backend.fail(0, "省份不存在");
        JSONArray list = new JSONArray();
        for (Object o : rows("cities", "f_pid", r.str("f_pid"))) list.add(area((JSONObject) o));
        return Backend.ok("list", list);
    }

    static JSONObject counties(Backend.Req r) {
        JSONObject city = Backend.find("cities", "f_id", r.str("city_id"));
        if (city == null) return Backend.fail(0, "城市不存在");
        JSONArray list = new JSONArray();
        // entry 0 is the whole city (全城, the city's id), as the shops page's area filter takes it
        JSONObject whole = area(city);
        whole.put("f_name", "全城");
        list.add(whole);
        for (Object o : rows("counties", "f_pid", r.str("city_id"))) list.add(area((JSONObject) o));
        return Backend.ok("list", list);
    }

    // ---- shops ----

    /** Great-circle distance in metres between two longitude/latitude points. */
    static double distance(double x1, double y1, double x2, double y2) {
        double la1 = Math.toRadians(y1), la2 = Math.toRadians(y2);
        double dLa = la2 - la1, dLo = Math.toRadians(x2 - x1);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The rated products of the shop's orders, newest first: one row per product rating. */
    static List<JSONObject[]> ratings(String shopId) {
        List<JSONObject[]> out = new ArrayList<>();
        for (Object o : Backend.table("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject comment = order.getJSONObject("comment");
            if (!shopId.equals(order.getString("shop_id")) || comment == null || comment.getJSONArray("products") == null) continue;
            for (Object p : comment.getJSONArray("products")) out.add(new JSONObject[]{order, comment, (JSONObject) p});
        }
        out.sort(Comparator.comparing((JSONObject[] a) -> str(a[1], "add_time")).reversed());
        return out;
    }

    /** Mean of the values, one decimal, or "" when there are none. */
    static String mean(List<Double> values) {
        if (values.isEmpty()) return "";
        double sum = 0;
        for (double v : values) sum += v;
        return new BigDecimal(sum / values.size()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String shopScore(String shopId) {
        List<Double> scores = new ArrayList<>();
        for (JSONObject[] c : ratings(shopId)) {
            double s = num(str(c[2], "score"));
            if (!Double.isNaN(s)) scores.add(s);
        }
        return mean(scores);
    }

    static String helperScore(String userId) {
        List<Double> scores = new ArrayList<>();
        for (Object o : Backend.table("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject comment = order.getJSONObject("comment");
            if (!userId.equals(order.getString("help_user_id")) || comment == null) continue;
            double s = num(str(comment.getJSONObject("helper"), "help_user_score"));
            if (!Double.isNaN(s)) scores.add(s);
        }
        return mean(scores);
    }

    /** The shop's orders that were paid (not waiting for payment, not cancelled). */
    static int paidOrders(String shopId) {
        int n = 0;
        for (Object o : Backend.table("orders")) {
            JSONObject order = (JSONObject) o;
            String state = str(order, "order_state");
            if (shopId.equals(order.getString("shop_id")) && !state.equals("1") && !state.equals("2") && !state.equals("7")) n++;
        }
        return n;
    }

    static boolean matches(JSONObject shop, String text) {
        if (text.isEmpty()) return true;
        String category = str(Backend.find("shop_categories", "shop_category_id", str(shop, "shop_category_id")), "category_title");
        if (str(shop, "shop_name").contains(text) || str(shop, "shop_address").contains(text) || category.contains(text)) return true;
        for (Object o : rows("products", "shop_id", str(shop, "shop_id"))) {
            JSONObject p = (JSONObject) o;
            if (!"1".equals(p.getString("is_delete")) && str(p, "product_name").contains(text)) return true;
        }
        return false;
    }

    /**
     * One page of shops near x, y: category (shop_category_id, "0" all), area (area_id: a county or a
     * whole city, "0" anywhere), text, sort (distance, score, order_num) and sort_asc, limit_i offset and
     * limit_n count.
     */
    static JSONObject shopsByXy(Backend.Req r) {
        double x = num(r.str("x")), y = num(r.str("y"));
        if (Double.isNaN(x) || Double.isNaN(y)) return Backend.fail(0, "无法获取您的位置");
        String category = r.str("shop_category_id"), areaId = r.str("area_id"), text = r.str("text").trim();
        JSONObject user = r.user();
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Backend.table("shops")) {
            JSONObject shop = (JSONObject) o;
            if (!category.isEmpty() && !category.equals("0") && !category.equals(shop.getString("shop_category_id"))) continue;
            if (!areaId.isEmpty() && !areaId.equals("0") && !areaId.equals(shop.getString("county_id")) && !areaId.equals(shop.getString("city_id"))) continue;
            if (!matches(shop, text)) continue;
            String id = str(shop, "shop_id");
            JSONObject item = new JSONObject(true);
            item.put("shop_id", id);
            item.put("shop_name", str(shop, "shop_name"));
            item.put("county_name", str(Backend.find("counties", "f_id", str(shop, "county_id")), "f_name"));
            item.put("shop_img", str(shop, "shop_img"));
            item.put("score", shopScore(id));
            item.put("order_num", String.valueOf(paidOrders(id)));
            item.put("distance", String.valueOf(Math.round(distance(x, y, num(str(shop, "x_code")), num(str(shop, "y_code"))))));
            item.put("shop_address", str(shop, "shop_address"));
            item.put("shop_category", str(Backend.find("shop_categories", "shop_category_id", str(shop, "shop_category_id")), "category_title"));
            item.put("x_code", str(shop, "x_code"));
            item.put("y_code", str(shop, "y_code"));
            boolean regular = false;
            for (Object v : Backend.table("vip_shops")) {
                JSONObject row = (JSONObject) v;
                if (user != null && user.getString("user_id").equals(row.getString("user_id")) && id.equals(row.getString("shop_id"))) regular = true;
            }
            item.put("is_regulars", regular ? "1" : "0");
            list.add(item);
        }
        String sort = r.str("sort");
        String key = sort.equals("score") || sort.equals("order_num") ? sort : "distance";
        Comparator<JSONObject> by = Comparator.comparingDouble(s -> {
            double v = num(str(s, key));
            return Double.isNaN(v) ? 0 : v;
        });
        list.sort("desc".equals(r.str("sort_asc")) ? by.reversed() : by);
        int from = Math.max(0, r.num("limit_i", 0)), n = r.num("limit_n", 10);
        if (n <= 0) n = 10;
        JSONArray page = new JSONArray();
        for (int i = from; i < list.size() && i < from + n; i++) page.add(list.get(i));
        return Backend.ok("list", page);
    }

    static JSONObject assistantRow(JSONObject a) {
        JSONObject u = Backend.find("users", "user_id", str(a, "user_id"));
        JSONObject item = new JSONObject(true);
        item.put("admin_user_id", str(a, "admin_user_id"));
        item.put("user_id", str(a, "user_id"));
        item.put("user_name", str(u, "name"));
        item.put("head_img", str(u, "head_img"));
        item.put("score", helperScore(str(a, "user_id")));
        item.put("phone_num", str(u, "phone_num"));
        return item;
    }

    static JSONObject shopHelper(Backend.Req r) {
        if (Backend.find("shops", "shop_id", r.str("shop_id")) == null) return Backend.fail(0, "店铺不存在");
        JSONArray list = new JSONArray();
        for (Object o : rows("assistants", "shop_id", r.str("shop_id"))) list.add(assistantRow((JSONObject) o));
        return Backend.ok("list", list);
    }

    /** The product as the shop pages list it. */
    static JSONObject productRow(JSONObject p) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"shop_id", "product_id", "product_name", "product_img", "price", "vip_price", "stock", "sale_num", "is_delete", "is_integral_product", "integral"}) {
            item.put(k, str(p, k));
        }
        if (item.getString("is_delete").isEmpty()) item.put("is_delete", "0");
        if (item.getString("is_integral_product").isEmpty()) item.put("is_integral_product", "0");
        return item;
    }

    static JSONObject products(List<JSONObject> rows, int max) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.size() && i < max; i++) list.add(productRow(rows.get(i)));
        JSONObject o = new JSONObject(true);
        o.put("products", list);
        return o;
    }

    /** The shop header and its newest, recommended and best selling products (6 each). */
    static JSONObject shopIndex(Backend.Req r) {
        JSONObject shop = Backend.find("shops", "shop_id", r.str("shop_id"));
        if (shop == null) return Backend.fail(0, "店铺不存在");
        List<JSONObject> live = new ArrayList<>();
        for (Object o : rows("products", "shop_id", r.str("shop_id"))) {
            if (!"1".equals(((JSONObject) o).getString("is_delete"))) live.add((JSONObject) o);
        }
        List<JSONObject> newest = new ArrayList<>(live);
        newest.sort(Comparator.comparing((JSONObject p) -> str(p, "add_time")).reversed());
        List<JSONObject> liked = new ArrayList<>();
        for (JSONObject p : live) if ("1".equals(p.getString("is_recommend"))) liked.add(p);
        List<JSONObject> best = new ArrayList<>();
        for (JSONObject p : live) if (num(str(p, "sale_num")) > 0) best.add(p);
        best.sort(Comparator.comparingDouble((JSONObject p) -> num(str(p, "sale_num"))).reversed());
        JSONObject head = new JSONObject(true);
        head.put("shop_img", str(shop, "shop_img"));
        head.put("shop_name", str(shop, "shop_name"));
        head.put("shop_label", str(shop, "shop_label"));
        head.put("shop_notice", str(shop, "shop_notice"));
        head.put("notice_url", str(shop, "shop_notice").isEmpty() ? "" : host() + "shop/notice/" + str(shop, "shop_id"));
        return Backend.ok("shop", head, "new_list", products(newest, 6), "shop_like", products(liked, 6), "good_product", products(best, 6));
    }

    static JSONObject shopInfo(Backend.Req r) {
        JSONObject shop = Backend.find("shops", "shop_id", r.str("shop_id"));
        if (shop == null) return Backend.fail(0, "店铺不存在");
        JSONObject head = new JSONObject(true);
        for (String k : new String[]{"shop_img", "shop_name", "shop_address", "shop_phone", "x_code", "y_code"}) head.put(k, str(shop, k));
        head.put("score", shopScore(str(shop, "shop_id")));
        JSONObject info = new JSONObject(true);
        info.put("shop", head);
        info.put("comment_num", ratings(str(shop, "shop_id")).size());
        return Backend.ok("list", info);
    }

    /** One page of the shop's product ratings: pageNo is the offset, pageSize the count. */
    static JSONObject shopComment(Backend.Req r) {
        if (Backend.find("shops", "shop_id", r.str("shop_id")) == null) return Backend.fail(0, "店铺不存在");
        List<JSONObject[]> all = ratings(r.str("shop_id"));
        int from = Math.max(0, r.num("pageNo", 0)), n = r.num("pageSize", 10);
        if (n <= 0) n = 10;
        JSONArray list = new JSONArray();
        for (int i = from; i < all.size() && i < from + n; i++) {
            JSONObject order = all.get(i)[0], comment = all.get(i)[1], p = all.get(i)[2];
            JSONObject buyer = Backend.find("users", "user_id", str(order, "user_id"));
            JSONObject helper = Backend.find("users", "user_id", str(order, "help_user_id"));
            JSONObject h = comment.getJSONObject("helper");
            JSONObject row = new JSONObject(true);
            row.put("user_head_img", str(buyer, "head_img"));
            row.put("user_name", str(buyer, "name"));
            row.put("add_time", str(comment, "add_time"));
            row.put("content", str(p, "comment"));
            row.put("product_score", str(p, "score"));
            row.put("help_user_score", helper == null ? "" : str(h, "help_user_score"));
            row.put("imgs", p.getJSONArray("imgs") == null ? new JSONArray() : p.getJSONArray("imgs"));
            row.put("help_name", str(helper, "name"));
            row.put("helper_head_img", str(helper, "head_img"));
            JSONArray tags = new JSONArray();
            for (String t : str(h, "helper_comment").split(",")) if (helper != null && !t.trim().isEmpty()) tags.add(t.trim());
            row.put("helper_comment_arr", tags);
            row.put("state", str(p, "replay").isEmpty() ? "0" : "1");
            row.put("replay", str(p, "replay"));
            list.add(row);
        }
        return Backend.ok("list", list);
    }

    /** An assistant's profile by admin_user_id; age in whole years from the birthday. */
    static JSONObject helpInfo(Backend.Req r) {
        JSONObject a = Backend.find("assistants", "admin_user_id", r.str("admin_user_id"));
        if (a == null) return Backend.fail(0, "私助不存在");
        JSONObject u = Backend.find("users", "user_id", str(a, "user_id"));
        JSONObject shop = Backend.find("shops", "shop_id", str(a, "shop_id"));
        JSONObject info = new JSONObject(true);
        info.put("user_id", str(a, "user_id"));
        info.put("name", str(u, "name"));
        info.put("sex", (int) (Double.isNaN(num(str(u, "sex"))) ? 0 : num(str(u, "sex"))));
        String birthday = str(u, "birthday");
        String age = "";
        if (birthday.length() >= 10 && !Double.isNaN(num(birthday.substring(0, 4)))) {
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            String today = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            if (today.compareTo(birthday.substring(5, 10)) < 0) years--;
            age = String.valueOf(years);
        }
        info.put("age", age);
        info.put("occupation", str(u, "occupation"));
        info.put("specialty", str(u, "specialty"));
        info.put("hobby", str(u, "hobby"));
        info.put("f_name", str(Backend.find("counties", "f_id", str(shop, "county_id")), "f_name"));
        info.put("phone_num", str(u, "phone_num"));
        info.put("head_img", str(u, "head_img"));
        info.put("shop_name", str(shop, "shop_name"));
        info.put("score", helperScore(str(a, "user_id")));
        return Backend.ok("list", info);
    }

    // ---- categories and products ----

    static JSONObject shopCategories(Backend.Req r) {
        if (Backend.find("shops", "shop_id", r.str("shop_id")) == null) return Backend.fail(0, "店铺不存在");
        JSONArray list = new JSONArray();
        for (Object o : rows("product_categories", "shop_id", r.str("shop_id"))) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("category_id", str(c, "category_id"));
            item.put("category_name", str(c, "category_name"));
            list.add(item);
        }
        return Backend.ok("list", list);
    }

    /** The category of the shop with all its products (deleted ones marked is_delete "1"). */
    static JSONObject categoryProducts(Backend.Req r) {
        JSONObject c = Backend.find("product_categories", "category_id", r.str("category_id"));
        if (c == null || !r.str("shop_id").equals(c.getString("shop_id"))) return Backend.fail(0, "分类不存在");
        JSONArray products = new JSONArray();
        for (Object o : rows("products", "category_id", str(c, "category_id"))) {
            JSONObject p = productRow((JSONObject) o);
            // the category list prices a points product in points, as the cart does
            if ("1".equals(p.getString("is_integral_product"))) {
                p.put("price", p.getString("integral"));
                p.put("vip_price", p.getString("integral"));
            }
            products.add(p);
        }
        JSONObject item = new JSONObject(true);
        item.put("category_id", str(c, "category_id"));
        item.put("category_name", str(c, "category_name"));
        item.put("products", products);
        JSONArray list = new JSONArray();
        list.add(item);
        return Backend.ok("list", list);
    }

    static JSONObject productInfo(Backend.Req r) {
        JSONObject p = Backend.find("products", "product_id", r.str("product_id"));
        if (p == null || "1".equals(p.getString("is_delete"))) return Backend.fail(0, "商品已下架");
        JSONObject d = productRow(p);
        d.remove("is_delete");
        d.put("shop_name", str(Backend.find("shops", "shop_id", str(p, "shop_id")), "shop_name"));
        d.put("product_des", str(p, "product_des"));
        JSONArray imgs = p.getJSONArray("img_list");
        if (imgs == null || imgs.isEmpty()) {
            imgs = new JSONArray();
            imgs.add(str(p, "product_img"));
        }
        d.put("img_list", imgs);
        d.put("content_url", "/p/" + str(p, "product_id") + ".html");
        return Backend.ok("list", d);
    }

    // ---- cart ----

    static JSONObject cartOf(String userId, String shopId, boolean create) {
        for (Object o : Backend.table("carts")) {
            JSONObject c = (JSONObject) o;
            if (userId.equals(c.getString("user_id")) && shopId.equals(c.getString("shop_id"))) return c;
        }
        if (!create) return null;
        JSONObject c = new JSONObject(true);
        c.put("cart_id", Backend.newId());
        c.put("user_id", userId);
        c.put("shop_id", shopId);
        c.put("items", new JSONArray());
        Backend.table("carts").add(c);
        return c;
    }

    /** The cart as the app reads it: prices for this user (VIP price for a VIP, points for points products). */
    static JSONObject cartView(JSONObject cart, JSONObject user) {
        JSONObject shop = Backend.find("shops", "shop_id", str(cart, "shop_id"));
        JSONArray products = new JSONArray();
        int points = 0;
        for (Object o : cart.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject p = Backend.find("products", "product_id", str(item, "product_id"));
            if (p == null) continue;
            boolean integral = "1".equals(p.getString("is_integral_product"));
            String price = integral ? str(p, "integral")
                    : "1".equals(user.getString("is_vip")) && !str(p, "vip_price").isEmpty() ? str(p, "vip_price") : str(p, "price");
            if (integral) points += item.getIntValue("num") * (int) num(str(p, "integral"));
            JSONObject line = new JSONObject(true);
            line.put("product_id", str(p, "product_id"));
            line.put("product_title", str(p, "product_name"));
            line.put("product_price", price);
            line.put("product_num", str(item, "num"));
            line.put("stock", str(p, "stock"));
            line.put("is_integral_product", integral ? "1" : "0");
            line.put("product_img", str(p, "product_img"));
            products.add(line);
        }
        JSONObject view = new JSONObject(true);
        view.put("cart_id", str(cart, "cart_id"));
        view.put("shipping_price", str(shop, "shipping_price").isEmpty() ? "0.00" : str(shop, "shipping_price"));
        view.put("user_now_integral", str(user, "integral").isEmpty() ? "0" : str(user, "integral"));
        view.put("integral_price", String.valueOf(points));
        view.put("products", products);
        return view;
    }

    static JSONObject getCart(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        if (Backend.find("shops", "shop_id", r.str("shop_id")) == null) return Backend.fail(0, "店铺不存在");
        return Backend.ok("cart", cartView(cartOf(user.getString("user_id"), r.str("shop_id"), true), user));
    }

    /**
     * fun=set: num is the whole new quantity of product pid in the cart of its shop; 0 removes it.
     * state 2 when the cart is then empty.
     */
    static JSONObject addCart(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        if (!"set".equals(r.str("fun"))) return Backend.fail(0, "操作有误");
        JSONObject p = Backend.find("products", "product_id", r.str("pid"));
        if (p == null || "1".equals(p.getString("is_delete"))) return Backend.fail(0, "商品已下架");
        int n = r.num("num", -1);
        if (n < 0) return Backend.fail(0, "数量有误");
        JSONObject cart = cartOf(user.getString("user_id"), str(p, "shop_id"), true);
        JSONArray items = cart.getJSONArray("items");
        JSONObject line = null;
        for (Object o : items) if (str(p, "product_id").equals(((JSONObject) o).getString("product_id"))) line = (JSONObject) o;
        // More than the stock is refused, unless it lowers a quantity set before the stock fell.
        if (n > (int) Math.max(0, num(str(p, "stock"))) && (line == null || n > line.getIntValue("num"))) return Backend.fail(0, "库存不足");
        if (n == 0) {
            if (line != null) items.remove(line);
        } else if (line == null) {
            line = new JSONObject(true);
            line.put("product_id", str(p, "product_id"));
            line.put("num", n);
            items.add(line);
        } else {
            line.put("num", n);
        }
        if (items.isEmpty()) return Backend.fail(2, "购物车已清空");
        return Backend.ok("cart", cartView(cart, user));
    }

    static JSONObject cleanCart(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject cart = Backend.find("carts", "cart_id", r.str("cart_id"));
        if (cart == null || !user.getString("user_id").equals(cart.getString("user_id"))) return Backend.fail(0, "购物车不存在");
        cart.put("items", new JSONArray());
        return Backend.ok("msg", "购物车已清空");
    }

    // ---- files and pages ----

    /** A 64x64 PNG of one colour taken from the path, for any seed image path under img/. */
    static Object[] image(String path) throws Exception {
        String p = path.replaceAll("@\\d+$", "");
        int rgb = Color.HSBtoRGB((p.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) for (int j = 0; j < 64; j++) img.setRGB(i, j, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Object[]{out.toByteArray(), "image/png"};
    }

    static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Object[]{page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"};
    }

    /** p/{product_id}.html: the product's picture and description. */
    static Object[] productPage(String path) {
        String id = path.replaceAll("^.*p/", "").replaceAll("\\.html$", "");
        JSONObject p = Backend.find("products", "product_id", id);
        if (p == null) return null;
        StringBuilder body = new StringBuilder("<p>" + str(p, "product_des") + "</p>");
        JSONArray imgs = p.getJSONArray("img_list");
        for (Object o : imgs == null ? new JSONArray() : imgs) body.append("<img src=\"/").append(o).append("\" width=\"100%\"/>");
        return html(str(p, "product_name"), body.toString());
    }

    /** shop/notice/{shop_id}: the shop's notice. */
    static Object[] noticePage(String path) {
        JSONObject shop = Backend.find("shops", "shop_id", path.replaceAll("^.*/", ""));
        if (shop == null || str(shop, "shop_notice").isEmpty()) return null;
        return html(str(shop, "shop_name"), "<p>" + str(shop, "shop_notice") + "</p>");
    }
}
