// Stand-in: the "mine" part of the backend replacement: profile edits, shipping addresses, password change,
// feedback, help articles (and their pages), member shops, the black list, the message and remark pages,
// and order ratings. Tables: users, addresses, help_articles, vip_shops, blacks, messages, helper_labs,
// feedbacks (seed.json), and the shared orders rows (OrderApi); a rating goes into its order row as
// is_comment "1" plus a "comment" object {add_time, helper:{help_user_score, helper_comment}, products:[...]}.
package backend;

import static backend.Backend.host;
import static backend.Backend.now;
import static backend.Backend.relogin;
import static backend.Backend.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class MineApi {

    static final String[] USER_EDIT_KEYS = {"name", "birthday", "occupation", "specialty", "hobby", "sex", "city_id", "head_img"};
    static final String[] ADDRESS_KEYS = {"consignee", "address", "phone_number", "sex", "province_id", "city_id", "county_id", "is_default"};

    public static void register() {
        // User/friend_info is the account part's (EntryApi); the profile screen also reads age and the
        // region, which are added to its answer here.
        final Backend.Api friendInfo = Backend.apis.get("user/friend_info");
        if (friendInfo != null) Backend.on("User/friend_info", r -> profile(friendInfo.call(r)));
        Backend.on("User/edit_user_info", MineApi::editUserInfo);
        Backend.on("User/user_address", MineApi::userAddress);
        Backend.on("User/add_address", MineApi::saveAddress);
        Backend.on("User/edit_address", MineApi::saveAddress);
        Backend.on("User/del_address", MineApi::delAddress);
        Backend.on("User/edit_password", MineApi::editPassword);
        Backend.on("Index/feedback", MineApi::feedback);
        Backend.on("User/help_list", MineApi::helpList);
        Backend.on("User/vip_shop", MineApi::vipShop);
        Backend.on("User/relieve_helper", MineApi::relieveHelper);
        Backend.on("Im/get_black_list", MineApi::blackList);
        Backend.on("Im/make_black", MineApi::makeBlack);
        Backend.on("Work/get_user_messgin_page", r -> pageUrl(r, "work/messages/"));
        Backend.on("Work/get_user_comment_page", r -> pageUrl(r, "work/remarks/"));
        Backend.on("Order/helper_lab_list", MineApi::helperLabList);
        Backend.on("Order/order_comment", MineApi::orderComment);
        Backend.on("User/my_comment", MineApi::myComment);
        Backend.on("User/order_comment_info", MineApi::orderCommentInfo);
        Backend.page("help/article/", MineApi::helpPage);
        Backend.page("work/messages/", MineApi::messagesPage);
        Backend.page("work/remarks/", MineApi::remarksPage);
    }

    /** f_name of a region row (provinces, cities or counties) by its f_id. */
    static String regionName(String table, String id) {
        return str(Backend.find(table, "f_id", id), "f_name");
    }

    static JSONObject profile(JSONObject reply) {
        JSONObject list = reply.getJSONObject("list");
        if (reply.getIntValue("state") != 1 || list == null) return reply;
        JSONObject user = Backend.find("users", "user_id", list.getString("user_id"));
        String birthday = str(user, "birthday");
        String age = "";
        if (birthday.matches("\\d{4}.*")) {
            age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
        }
        list.put("age", age);
        list.put("city_id", str(user, "city_id"));
        list.put("city_name", regionName("cities", str(user, "city_id")));
        return reply;
    }

    static JSONObject editUserInfo(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        int changed = 0;
        for (String k : USER_EDIT_KEYS) {
            if (!r.p.containsKey(k)) continue;
            String v = r.str(k).trim();
            if (v.isEmpty()) return Backend.fail(0, "内容不能为空");
            if (k.equals("sex") && !v.matches("[012]")) return Backend.fail(0, "性别有误");
            if (k.equals("birthday") && !v.matches("\\d{4}")) return Backend.fail(0, "出生年份有误");
            if (k.equals("city_id") && Backend.find("cities", "f_id", v) == null) return Backend.fail(0, "地区有误");
            user.put(k, v);
            changed++;
        }
        if (changed == 0) return Backend.fail(0, "没有要修改的内容");
        return Backend.ok("msg", "修改成功");
    }

    static JSONArray addressesOf(String userId) {
        JSONArray list = new JSONArray();
        for (Object o : Backend.table("addresses")) {
            if (userId.equals(((JSONObject) o).getString("user_id"))) list.add(o);
        }
        return list;
    }

    static JSONObject userAddress(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        return Backend.ok("list", addressesOf(user.getString("user_id")));
    }

    /** User/add_address, and User/edit_address when an address_id is sent. */
    static JSONObject saveAddress(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        String userId = user.getString("user_id");
        JSONObject row;
        if (r.p.containsKey("address_id")) {
            row = Backend.find("addresses", "address_id", r.str("address_id"));
            if (row == null || !userId.equals(row.getString("user_id"))) return Backend.fail(0, "地址不存在");
        } else {
            row = new JSONObject(true);
            row.put("address_id", Backend.newId());
            row.put("user_id", userId);
        }
        if (r.str("consignee").trim().isEmpty() || r.str("address").trim().isEmpty()) return Backend.fail(0, "请填写联系人和详细地址");
        if (!r.str("phone_number").trim().matches("1\\d{10}")) return Backend.fail(0, "手机号码格式不正确");
        String province = regionName("provinces", r.str("province_id"));
        String city = regionName("cities", r.str("city_id"));
        // the region dialog's first county entry is the whole city (全城, the city's id)
        String county = r.str("county_id").equals(r.str("city_id")) ? "全城" : regionName("counties", r.str("county_id"));
        if (province.isEmpty() || city.isEmpty() || county.isEmpty()) return Backend.fail(0, "请选择所在地区");
        for (String k : ADDRESS_KEYS) row.put(k, r.str(k).trim());
        row.put("is_default", "1".equals(r.str("is_default")) || addressesOf(userId).isEmpty() ? "1" : "0");
        row.put("province_name", province);
        row.put("city_name", city);
        row.put("county_name", county);
        if (!Backend.table("addresses").contains(row)) Backend.table("addresses").add(row);
        if ("1".equals(row.getString("is_default"))) {
            for (Object o : addressesOf(userId)) {
                if (o != row) ((JSONObject) o).put("is_default", "0");
            }
        }
        return Backend.ok("msg", "保存成功");
    }

    static JSONObject delAddress(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject row = Backend.find("addresses", "address_id", r.str("address_id"));
        if (row == null || !user.getString("user_id").equals(row.getString("user_id"))) return Backend.fail(0, "地址不存在");
        Backend.table("addresses").remove(row);
        JSONArray rest = addressesOf(user.getString("user_id"));
        if ("1".equals(row.getString("is_default")) && !rest.isEmpty()) rest.getJSONObject(0).put("is_default", "1");
        return Backend.ok("msg", "删除成功");
    }

    /** The outer state says the call was answered; list.state says whether the password changed. */
    static JSONObject editPassword(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject result = new JSONObject(true);
        String newPwd = r.str("new_pwd");
        if (!r.str("old_pwd").equals(user.getString("password"))) {
            result.put("state", 0);
            result.put("msg", "原密码错误");
        } else if (!newPwd.equals(r.str("repeat_pwd"))) {
            result.put("state", 0);
            result.put("msg", "两次输入的新密码不一致");
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            result.put("state", 0);
            result.put("msg", "新密码须为6-16位");
        } else {
            user.put("password", newPwd);
            result.put("state", 1);
            result.put("msg", "密码修改成功");
        }
        return Backend.ok("list", result);
    }

    static JSONObject feedback(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        if (r.str("text").trim().isEmpty()) return Backend.fail(0, "请输入反馈内容");
        JSONObject row = new JSONObject(true);
        row.put("id", Backend.newId());
        row.put("user_id", user.getString("user_id"));
        row.put("text", r.str("text").trim());
        row.put("phone", r.str("phone").trim());
        row.put("add_time", now());
        Backend.table("feedbacks").add(row);
        return Backend.ok("msg", "感谢您的反馈");
    }

    static JSONObject helpList(Backend.Req r) {
        JSONArray list = new JSONArray();
        for (Object o : Backend.table("help_articles")) {
            JSONObject a = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("article_title", a.getString("title"));
            item.put("url", "help/article/" + a.getString("id"));
            list.add(item);
        }
        return Backend.ok("list", list);
    }

    static Object[] html(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Object[]{html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"};
    }

    static String lastPart(String path) {
        return path.replaceAll("[?#].*", "").replaceAll(".*/", "");
    }

    static Object[] helpPage(String path) {
        JSONObject a = Backend.find("help_articles", "id", lastPart(path));
        return a == null ? null : html(a.getString("title"), "<p>" + a.getString("content") + "</p>");
    }

    static JSONObject vipShop(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONArray list = new JSONArray();
        for (Object o : Backend.table("vip_shops")) {
            JSONObject v = (JSONObject) o;
            if (!user.getString("user_id").equals(v.getString("user_id"))) continue;
            JSONObject shop = Backend.find("shops", "shop_id", v.getString("shop_id"));
            JSONObject item = new JSONObject(true);
            item.put("id", v.getString("id"));
            item.put("shop_name", str(shop, "shop_name"));
            item.put("integral", str(v, "integral"));
            item.put("shop_img", str(shop, "shop_img"));
            item.put("help_user_name", str(Backend.find("users", "user_id", str(v, "help_user_id")), "name"));
            list.add(item);
        }
        return Backend.ok("list", list);
    }

    static JSONObject relieveHelper(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject v = Backend.find("vip_shops", "id", r.str("id"));
        if (v == null || !user.getString("user_id").equals(v.getString("user_id"))) return Backend.fail(0, "店铺不存在");
        if (str(v, "help_user_id").isEmpty()) return Backend.fail(0, "该店铺没有私助");
        v.put("help_user_id", "");
        return Backend.ok("msg", "已解除");
    }

    /** The session user's black list; each row names the blocked user by phone number. */
    static JSONObject blackList(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONArray list = new JSONArray();
        for (Object o : Backend.table("blacks")) {
            JSONObject b = (JSONObject) o;
            if (!user.getString("user_id").equals(b.getString("user_id"))) continue;
            JSONObject target = Backend.find("users", "phone_num", b.getString("phone_num"));
            JSONObject item = new JSONObject(true);
            item.put("phone_num", b.getString("phone_num"));
            item.put("name", target == null ? b.getString("phone_num") : str(target, "name"));
            item.put("add_time", str(b, "add_time"));
            item.put("head_img", str(target, "head_img"));
            list.add(item);
        }
        return Backend.ok("list", list.isEmpty() ? "" : list);
    }

    /** Adds ("add") or removes ("del") the user whose phone number is sent as user_id. */
    static JSONObject makeBlack(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        String phone = r.str("user_id").trim();
        JSONObject row = null;
        for (Object o : Backend.table("blacks")) {
            JSONObject b = (JSONObject) o;
            if (user.getString("user_id").equals(b.getString("user_id")) && phone.equals(b.getString("phone_num"))) row = b;
        }
        if ("add".equals(r.str("action"))) {
            if (Backend.find("users", "phone_num", phone) == null) return Backend.fail(0, "用户不存在");
            if (row != null) return Backend.fail(0, "已在黑名单中");
            row = new JSONObject(true);
            row.put("user_id", user.getString("user_id"));
            row.put("phone_num", phone);
            row.put("add_time", now());
            Backend.table("blacks").add(row);
            return Backend.ok("msg", "已加入黑名单");
        }
        if ("del".equals(r.str("action"))) {
            if (row == null) return Backend.fail(0, "不在黑名单中");
            Backend.table("blacks").remove(row);
            return Backend.ok("msg", "已移出黑名单");
        }
        return Backend.fail(0, "操作有误");
    }

    /** The address of the session user's page under the given prefix. */
    static JSONObject pageUrl(Backend.Req r, String prefix) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        return Backend.ok("url", host() + prefix + user.getString("user_id"));
    }

    /** System messages for everyone (user_id "0") and for this user, newest first. */
    static Object[] messagesPage(String path) {
        String userId = lastPart(path);
        if (Backend.find("users", "user_id", userId) == null) return null;
        StringBuilder body = new StringBuilder();
        JSONArray rows = Backend.table("messages");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject m = rows.getJSONObject(i);
            if (!"0".equals(m.getString("user_id")) && !userId.equals(m.getString("user_id"))) continue;
            body.append("<h3>").append(m.getString("title")).append("</h3><p>").append(m.getString("content"))
                    .append("</p><small>").append(m.getString("add_time")).append("</small>");
        }
        return html("系统消息", body.length() == 0 ? "<p>暂无消息</p>" : body.toString());
    }

    /** The ratings customers gave this user as an order's helper. */
    static Object[] remarksPage(String path) {
        String userId = lastPart(path);
        if (Backend.find("users", "user_id", userId) == null) return null;
        StringBuilder body = new StringBuilder();
        for (Object o : Backend.table("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject comment = order.getJSONObject("comment");
            if (!userId.equals(order.getString("help_user_id")) || comment == null) continue;
            JSONObject helper = comment.getJSONObject("helper");
            body.append("<p>").append(str(Backend.find("users", "user_id", str(order, "user_id")), "name")).append("：")
                    .append(str(helper, "help_user_score")).append("分 ").append(str(helper, "helper_comment"))
                    .append(" <small>").append(str(comment, "add_time")).append("</small></p>");
        }
        return html("我的备注", body.length() == 0 ? "<p>暂无备注</p>" : body.toString());
    }

    static JSONObject helperLabList(Backend.Req r) {
        JSONArray list = new JSONArray();
        for (Object o : Backend.table("helper_labs")) {
            if (!"0".equals(((JSONObject) o).getString("is_show"))) list.add(o);
        }
        return Backend.ok("list", list);
    }

    static JSONObject orderComment(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = Backend.find("orders", "order_id", r.str("order_id"));
        if (order == null || !user.getString("user_id").equals(order.getString("user_id"))) return Backend.fail(0, "订单不存在");
        if (!"6".equals(order.getString("order_state"))) return Backend.fail(0, "订单未完成");
        if ("1".equals(order.getString("is_comment"))) return Backend.fail(0, "订单已评价");
        JSONArray products = r.p.getJSONArray("products");
        JSONObject helper = r.p.getJSONObject("helper");
        if (products == null || products.isEmpty() || helper == null) return Backend.fail(0, "评价内容不完整");
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            if (str(p, "comment").trim().isEmpty() || parseScore(str(p, "score")) <= 0) return Backend.fail(0, "请填写评价并评分");
            if (productOf(order, str(p, "product_id")) == null) return Backend.fail(0, "商品不在订单中");
        }
        if (parseScore(str(helper, "help_user_score")) <= 0) return Backend.fail(0, "请为服务评分");
        JSONObject comment = new JSONObject(true);
        comment.put("add_time", now());
        JSONObject h = new JSONObject(true);
        h.put("help_user_score", str(helper, "help_user_score"));
        h.put("helper_comment", str(helper, "helper_comment"));
        comment.put("helper", h);
        JSONArray stored = new JSONArray();
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            JSONObject s = new JSONObject(true);
            s.put("product_comment_id", Backend.newId());
            s.put("product_id", str(p, "product_id"));
            s.put("comment", str(p, "comment").trim());
            s.put("score", str(p, "score"));
            s.put("imgs", p.getJSONArray("imgs") == null ? new JSONArray() : p.getJSONArray("imgs"));
            stored.add(s);
        }
        comment.put("products", stored);
        order.put("comment", comment);
        order.put("is_comment", "1");
        return Backend.ok("msg", "评价成功");
    }

    static double parseScore(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    /** The order's product entry for product_id, or null. */
    static JSONObject productOf(JSONObject order, String productId) {
        JSONArray products = order.getJSONArray("products");
        if (products == null) return null;
        for (Object o : products) {
            if (productId.equals(((JSONObject) o).getString("product_id"))) return (JSONObject) o;
        }
        return null;
    }

    /** An order product as the rating screens read it. */
    static JSONObject productRow(JSONObject item) {
        JSONObject p = new JSONObject(true);
        for (String k : new String[]{"product_id", "product_name", "product_img", "product_num", "product_bus_price"}) p.put(k, str(item, k));
        return p;
    }

    /** Finished orders (state 6) of the user, rated (is_comment "1") or not ("0"), paged. */
    static JSONObject myComment(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        String isComment = r.str("is_comment").isEmpty() ? "0" : r.str("is_comment");
        int from = Math.max(0, r.num("limit_i", 0));
        int count = Math.max(1, r.num("limit_n", 10));
        JSONArray list = new JSONArray();
        int seen = 0;
        JSONArray orders = Backend.table("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (!user.getString("user_id").equals(order.getString("user_id")) || !"6".equals(order.getString("order_state"))
                    || "1".equals(order.getString("is_hide"))) continue;
            if (!isComment.equals(str(order, "is_comment").isEmpty() ? "0" : order.getString("is_comment"))) continue;
            if (seen++ < from || list.size() >= count) continue;
            JSONObject item = new JSONObject(true);
            item.put("order_id", order.getString("order_id"));
            item.put("shop_id", str(order, "shop_id"));
            item.put("shop_name", str(order, "shop_name"));
            item.put("is_comment", isComment);
            item.put("order_state", "6");
            item.put("pay_price", str(order, "pay_price"));
            item.put("real_pay_price", str(order, "pay_price"));
            item.put("state_name", "交易完成");
            JSONArray products = new JSONArray();
            if (order.getJSONArray("products") != null) {
                for (Object o : order.getJSONArray("products")) products.add(productRow((JSONObject) o));
            }
            item.put("product_list", products);
            list.add(item);
        }
        return Backend.ok("list", list);
    }

    static JSONObject orderCommentInfo(Backend.Req r) {
        JSONObject user = r.user();
        if (user == null) return relogin();
        JSONObject order = Backend.find("orders", "order_id", r.str("order_id"));
        if (order == null || !user.getString("user_id").equals(order.getString("user_id"))) return Backend.fail(0, "订单不存在");
        JSONObject comment = order.getJSONObject("comment");
        if (comment == null) return Backend.fail(0, "订单尚未评价");
        JSONObject helperUser = Backend.find("users", "user_id", str(order, "help_user_id"));
        JSONObject helper = new JSONObject(true);
        helper.put("name", str(helperUser, "name"));
        helper.put("help_user_id", str(order, "help_user_id"));
        helper.put("head_img", str(helperUser, "head_img"));
        helper.put("helper_comment", str(comment.getJSONObject("helper"), "helper_comment"));
        helper.put("help_user_score", str(comment.getJSONObject("helper"), "help_user_score"));
        helper.put("add_time", str(comment, "add_time"));
        JSONArray products = new JSONArray();
        for (Object o : comment.getJSONArray("products")) {
            JSONObject s = (JSONObject) o;
            JSONObject p = productRow(productOf(order, s.getString("product_id")));
            p.remove("product_num");
            p.remove("product_bus_price");
            p.put("order_id", order.getString("order_id"));
            p.put("comment_content", s.getString("comment"));
            p.put("product_score", s.getString("score"));
            p.put("is_replay", "0");
            p.put("replay", "");
            p.put("product_comment_id", s.getString("product_comment_id"));
            p.put("imgs", s.getJSONArray("imgs"));
            products.add(p);
        }
        JSONObject list = new JSONObject(true);
        list.put("helper", helper);
        list.put("prder_product", products);
        return Backend.ok("list", list);
    }
}
