// Stand-in: the account part of the backend replacement (sessions, log in, register, forgotten password,
// a user's profile) and the plain pages under WEB_HOST + "index/detail_info/id/N". Tables: users, orders,
// addresses, detail_info (seed.json). SMS codes are printed on standard output, where a phone would get them.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class EntryApi {

    static final String[] USER_KEYS = {"user_id", "name", "sex", "birthday", "occupation", "specialty", "hobby",
            "default_address", "phone_num", "head_img", "is_vip", "user_type"};
    static final String[] ADDRESS_KEYS = {"address_id", "address", "province_name", "city_name", "county_name",
            "phone_number", "consignee"};
    static final SecureRandom random = new SecureRandom();

    public static void register() {
        Backend.on("Index/index", EntryApi::index);
        Backend.on("Login/login", EntryApi::login);
        Backend.on("Login/forget_password", EntryApi::forgetPassword);
        Backend.on("Login/get_new_vode_for_forget_password", EntryApi::newForgetCode);
        Backend.on("Login/forget_password2", EntryApi::forgetPassword2);
        Backend.on("Register/had_phone", EntryApi::hadPhone);
        Backend.on("Register/register", EntryApi::registerCode);
        Backend.on("Register/vode", EntryApi::checkCode);
        Backend.on("Register/user_add", EntryApi::userAdd);
        Backend.on("User/friend_info", EntryApi::friendInfo);
        Backend.page("index/detail_info/id/", EntryApi::detailPage);
    }

    /** A new session for each call, keyed to the machine_id sent. */
    static JSONObject index(Backend.Req r) {
        if (r.str("machine_id").isEmpty()) return Backend.fail(0, "缺少设备号");
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Backend.newId();
        JSONObject session = new JSONObject(true);
        session.put("session_id", id);
        session.put("machine_id", r.str("machine_id"));
        Backend.sessions.put(id, session);
        return Backend.ok("msg", "ok", "session_id", id);
    }

    static JSONObject noSession() {
        JSONObject o = Backend.fail(0, "会话已失效");
        o.put("err_code", 102);
        return o;
    }

    static String code(JSONObject session, String key, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        session.put(key, code);
        System.out.println("SMS to " + phone + ": " + code);
        Backend.lastSms = code;
        return code;
    }

    static JSONObject login(Backend.Req r) {
        JSONObject user = Backend.find("users", "phone_num", r.str("phone_num").trim());
        if (user == null) return Backend.fail(0, "该手机号未注册");
        if (!r.str("password").equals(user.getString("password"))) return Backend.fail(0, "密码错误");
        if (r.session != null) r.session.put("user_id", user.getString("user_id"));
        return Backend.ok("msg", "登录成功", "user_id", user.getString("user_id"),
                "phone_num", user.getString("phone_num"), "im_password", user.getString("im_password"));
    }

    static JSONObject hadPhone(Backend.Req r) {
        if (!r.str("phone_num").trim().matches("1\\d{10}")) return Backend.fail(0, "手机号格式不正确");
        if (Backend.find("users", "phone_num", r.str("phone_num").trim()) != null) return Backend.fail(0, "该手机号已注册");
        return Backend.ok("msg", "该手机号可以注册");
    }

    static JSONObject registerCode(Backend.Req r) {
        if (r.session == null) return noSession();
        JSONObject refused = hadPhone(r);
        if (refused.getIntValue("state") != 1) return refused;
        r.session.put("reg_phone", r.str("phone_num").trim());
        r.session.remove("reg_checked");
        code(r.session, "reg_vode", r.str("phone_num").trim());   // kept here: Register/vode checks the typed code
        return Backend.ok("msg", "发送成功");
    }

    static JSONObject checkCode(Backend.Req r) {
        if (r.session == null) return noSession();
        if (!r.str("phone_num").trim().equals(r.session.getString("reg_phone"))
                || r.session.getString("reg_vode") == null || !r.session.getString("reg_vode").equals(r.str("vode").trim())) {
            return Backend.fail(0, "验证码错误");
        }
        r.session.put("reg_checked", true);
        return Backend.ok("msg", "验证成功");
    }

    static JSONObject userAdd(Backend.Req r) {
        if (r.session == null) return noSession();
        String phone = r.session.getString("reg_phone");
        if (phone == null || !r.session.getBooleanValue("reg_checked")) return Backend.fail(0, "请先验证手机号");
        if (Backend.find("users", "phone_num", phone) != null) return Backend.fail(0, "该手机号已注册");
        if (r.str("password").isEmpty()) return Backend.fail(0, "请输入密码");
        JSONObject user = new JSONObject(true);
        for (String k : USER_KEYS) user.put(k, "");
        user.put("user_id", Backend.newId());
        user.put("name", phone);
        user.put("sex", "0");
        user.put("phone_num", phone);
        user.put("is_vip", "0");
        user.put("user_type", "1");
        user.put("password", r.str("password"));
        user.put("im_password", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        Backend.table("users").add(user);
        r.session.remove("reg_phone");
        r.session.remove("reg_vode");
        r.session.remove("reg_checked");
        return Backend.ok("msg", "注册成功");
    }

    static JSONObject forgetPassword(Backend.Req r) {
        if (r.session == null) return noSession();
        String phone = r.str("phone_num").trim();
        if (Backend.find("users", "phone_num", phone) == null) return Backend.fail(0, "该手机号未注册");
        r.session.put("fp_phone", phone);
        code(r.session, "fp_vode", phone);
        return Backend.ok("msg", "验证码已发送");
    }

    static JSONObject newForgetCode(Backend.Req r) {
        if (r.session == null) return noSession();
        if (r.session.getString("fp_phone") == null) return Backend.fail(0, "请先输入手机号");
        code(r.session, "fp_vode", r.session.getString("fp_phone"));
        return Backend.ok("msg", "验证码已发送");
    }

    static JSONObject forgetPassword2(Backend.Req r) {
        if (r.session == null) return noSession();
        JSONObject user = Backend.find("users", "phone_num", r.session.getString("fp_phone"));
        if (user == null || !r.str("vode").trim().equals(r.session.getString("fp_vode"))) return Backend.fail(0, "验证码错误");
        if (r.str("password").isEmpty()) return Backend.fail(0, "请输入密码");
        user.put("password", r.str("password"));
        r.session.remove("fp_phone");
        r.session.remove("fp_vode");
        return Backend.ok("msg", "修改成功");
    }

    /** The User bean keys of f_user_id (or of the session's user), order counts and the default address. */
    static JSONObject friendInfo(Backend.Req r) {
        JSONObject user = r.str("f_user_id").isEmpty() ? r.user() : Backend.find("users", "user_id", r.str("f_user_id"));
        if (user == null) return r.str("f_user_id").isEmpty() ? noSession() : Backend.fail(0, "用户不存在");
        JSONObject list = new JSONObject(true);
        for (String k : USER_KEYS) list.put(k, user.getString(k) == null ? "" : user.getString(k));
        int pay = 0, ship = 0, sure = 0;
        for (Object o : Backend.table("orders")) {
            JSONObject order = (JSONObject) o;
            if (!user.getString("user_id").equals(order.getString("user_id"))) continue;
            String state = order.getString("order_state");
            if ("1".equals(state)) pay++;
            else if ("4".equals(state)) ship++;
            else if ("5".equals(state)) sure++;
        }
        list.put("wait_pay_num", String.valueOf(pay));
        list.put("wait_ship_num", String.valueOf(ship));
        list.put("wait_sure_num", String.valueOf(sure));
        JSONObject address = new JSONObject(true);
        JSONObject row = null;
        for (Object o : Backend.table("addresses")) {
            JSONObject a = (JSONObject) o;
            if (user.getString("user_id").equals(a.getString("user_id")) && "1".equals(a.getString("is_default"))) row = a;
        }
        for (String k : ADDRESS_KEYS) address.put(k, row == null || row.getString(k) == null ? "" : row.getString(k));
        list.put("address", address);
        return Backend.ok("list", list);
    }

    /** index/detail_info/id/N: the row N of detail_info as a plain HTML page. */
    static Object[] detailPage(String path) {
        String id = path.replaceAll(".*/id/", "").replaceAll("[/?].*", "");
        JSONObject row = Backend.find("detail_info", "id", id);
        if (row == null) return null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + row.getString("title")
                + "</title></head><body><h1>" + row.getString("title") + "</h1><p>" + row.getString("content")
                + "</p></body></html>";
        return new Object[]{html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"};
    }
}
