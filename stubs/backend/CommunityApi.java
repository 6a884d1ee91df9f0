// Stand-in: the community part of the backend replacement (questions, replies, reports, anonymous
// comments) and the shared image upload Upload/index. Tables: problem_types, problems, problem_replies,
// anonymous_comments (seed.json); uploaded files go to Backend.files under "upload/<id>.<ext>".
package backend;

import static backend.Backend.now;
import static backend.Backend.relogin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityApi {

    public static void register() {
        Backend.on("Problem/proble_type", r -> Backend.ok("list", Backend.table("problem_types")));
        Backend.on("Problem/problem_list", CommunityApi::problemList);
        Backend.on("Problem/problem_info", CommunityApi::problemInfo);
        Backend.on("Problem/post_info", CommunityApi::postInfo);
        Backend.on("Problem/replies", CommunityApi::replies);
        Backend.on("Problem/post_ing", CommunityApi::postIng);
        Backend.on("Problem/problem_del", CommunityApi::problemDel);
        Backend.on("Problem/problem_report", CommunityApi::problemReport);
        Backend.on("User/anonymous_comment_list", CommunityApi::anonymousList);
        Backend.on("User/anonymous_comment", CommunityApi::anonymousComment);
        Backend.on("User/anonymous_comment_report", CommunityApi::anonymousReport);
        Backend.on("Upload/index", CommunityApi::upload);
    }

    /** A field of a user row, "" when the user or the field is missing. */
    static String userField(String userId, String key) {
        return Backend.str(Backend.find("users", "user_id", userId), key);
    }

    static String typeTitle(String themeId) {
        JSONObject t = Backend.find("problem_types", "id", themeId);
        return t == null ? "" : t.getString("title");
    }

    static int replyCount(String problemId) {
        int n = 0;
        for (Object o : Backend.table("problem_replies")) {
            if (problemId.equals(((JSONObject) o).getString("problem_id"))) n++;
        }
        return n;
    }

    /** A live (not deleted) question, or null. */
    static JSONObject problem(String id) {
        JSONObject p = Backend.find("problems", "id", id);
        return p == null || "1".equals(p.getString("is_del")) ? null : p;
    }

    /** Rows [begin, begin+num) of a list, newest (last added) first. */
    static <T> List<T> page(List<T> rows, Backend.Req r, String beginKey, String numKey) {
        List<T> out = new ArrayList<>();
        int begin = Math.max(0, r.num(beginKey, 0));
        int num = Math.max(0, r.num(numKey, 10));
        for (int i = rows.size() - 1 - begin; i >= 0 && out.size() < num; i--) out.add(rows.get(i));
        return out;
    }

    static List<String> imgs(JSONObject p) {
        JSONArray a = p.getJSONArray("imgs");
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    /** begin, num, and user_id for one poster's questions. Deleted questions are left out. */
    static JSONObject problemList(Backend.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Backend.table("problems")) {
            JSONObject p = (JSONObject) o;
            if ("1".equals(p.getString("is_del"))) continue;
            if (!r.str("user_id").isEmpty() && !r.str("user_id").equals(p.getString("user_id"))) continue;
            rows.add(p);
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : page(rows, r, "begin", "num")) {
            JSONObject row = new JSONObject(true);
            row.put("id", p.getString("id"));
            row.put("user_id", p.getString("user_id"));
            row.put("head_img", userField(p.getString("user_id"), "head_img"));
            row.put("name", userField(p.getString("user_id"), "name"));
            row.put("add_time", p.getString("add_time"));
            row.put("content", p.getString("content"));
            row.put("title", typeTitle(p.getString("theme_id")));
            row.put("imgs", imgs(p));
            row.put("report_num", String.valueOf(p.getIntValue("report_num")));
            row.put("reply_num", String.valueOf(replyCount(p.getString("id"))));
            row.put("is_del", "0");
            list.add(row);
        }
        return Backend.ok("list", list);
    }

    static JSONObject problemInfo(Backend.Req r) {
        JSONObject p = problem(r.str("problem_id"));
        if (p == null) return Backend.fail(0, "问题不存在");
        JSONObject d = new JSONObject(true);
        d.put("head_img", userField(p.getString("user_id"), "head_img"));
        d.put("user_id", p.getString("user_id"));
        d.put("user_name", userField(p.getString("user_id"), "name"));
        d.put("content", p.getString("content"));
        d.put("add_time", p.getString("add_time"));
        d.put("title", typeTitle(p.getString("theme_id")));
        d.put("report_num", String.valueOf(p.getIntValue("report_num")));
        d.put("reply_num", String.valueOf(replyCount(p.getString("id"))));
        JSONArray imgs = new JSONArray();
        for (String img : imgs(p)) {
            JSONObject i = new JSONObject();
            i.put("img_uri", img);
            imgs.add(i);
        }
        d.put("imgs", imgs);
        return Backend.ok("list", d);
    }

    /** The replies of one question, newest first: problem_id, begin, num. */
    static JSONObject postInfo(Backend.Req r) {
        if (problem(r.str("problem_id")) == null) return Backend.fail(0, "问题不存在");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Backend.table("problem_replies")) {
            if (r.str("problem_id").equals(((JSONObject) o).getString("problem_id"))) rows.add((JSONObject) o);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : page(rows, r, "begin", "num")) {
            JSONObject row = new JSONObject(true);
            row.put("head_img", userField(c.getString("user_id"), "head_img"));
            row.put("user_id", c.getString("user_id"));
            row.put("name", userField(c.getString("user_id"), "name"));
            row.put("add_time", c.getString("add_time"));
            row.put("content", c.getString("content"));
            list.add(row);
        }
        return Backend.ok("list", list);
    }

    /** A reply by the logged-in user: problem_id, content. */
    static JSONObject replies(Backend.Req r) {
        JSONObject u = r.user();
        if (u == null) return relogin();
        if (problem(r.str("problem_id")) == null) return Backend.fail(0, "问题不存在");
        if (r.str("content").trim().isEmpty()) return Backend.fail(0, "请输入回复内容");
        JSONObject c = new JSONObject(true);
        c.put("id", Backend.newId());
        c.put("problem_id", r.str("problem_id"));
        c.put("user_id", u.getString("user_id"));
        c.put("content", r.str("content").trim());
        c.put("add_time", now());
        Backend.table("problem_replies").add(c);
        return Backend.ok("msg", "回复成功");
    }

    /** A new question: content, theme_id, city_id, img (comma-joined upload paths). Its message is under "list". */
    static JSONObject postIng(Backend.Req r) {
        JSONObject u = r.user();
        if (u == null) return relogin();
        JSONObject o = new JSONObject(true);
        o.put("state", 0);
        if (r.str("content").trim().isEmpty()) o.put("list", "请输入问题内容");
        else if (Backend.find("problem_types", "id", r.str("theme_id")) == null) o.put("list", "请选择问题类型");
        if (o.containsKey("list")) return o;
        List<String> imgs = new ArrayList<>();
        for (String s : r.str("img").split(",")) {
            if (s.trim().isEmpty()) continue;
            if (!Backend.files.containsKey(s.trim())) {
                o.put("list", "图片不存在");
                return o;
            }
            imgs.add(s.trim());
        }
        JSONObject p = new JSONObject(true);
        p.put("id", Backend.newId());
        p.put("user_id", u.getString("user_id"));
        p.put("theme_id", r.str("theme_id"));
        p.put("city_id", r.str("city_id"));
        p.put("content", r.str("content").trim());
        p.put("imgs", imgs);
        p.put("add_time", now());
        p.put("report_num", 0);
        p.put("is_del", "0");
        Backend.table("problems").add(p);
        return Backend.ok("list", "发布成功");
    }

    /** Deletes one of the logged-in user's own questions: problem_id. */
    static JSONObject problemDel(Backend.Req r) {
        JSONObject u = r.user();
        if (u == null) return relogin();
        JSONObject p = problem(r.str("problem_id"));
        if (p == null) return Backend.fail(0, "问题不存在");
        if (!u.getString("user_id").equals(p.getString("user_id"))) return Backend.fail(0, "只能删除自己的问题");
        p.put("is_del", "1");
        return Backend.ok("msg", "删除成功");
    }

    static boolean reason(Backend.Req r) {
        return Arrays.asList("1", "2", "3", "4", "5", "6").contains(r.str("reportreason"));
    }

    /** Reports a question: problem_id, reportreason 1..6. */
    static JSONObject problemReport(Backend.Req r) {
        if (r.user() == null) return relogin();
        JSONObject p = problem(r.str("problem_id"));
        if (p == null) return Backend.fail(0, "问题不存在");
        if (!reason(r)) return Backend.fail(0, "请选择举报原因");
        p.put("report_num", p.getIntValue("report_num") + 1);
        return Backend.ok("msg", "举报成功");
    }

    /** The anonymous comments about one user, newest first: help_user_id, limit_i, limit_n. */
    static JSONObject anonymousList(Backend.Req r) {
        if (Backend.find("users", "user_id", r.str("help_user_id")) == null) return Backend.fail(0, "用户不存在");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Backend.table("anonymous_comments")) {
            if (r.str("help_user_id").equals(((JSONObject) o).getString("help_user_id"))) rows.add((JSONObject) o);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : page(rows, r, "limit_i", "limit_n")) {
            JSONObject row = new JSONObject(true);
            row.put("anonymous_comment_id", c.getString("anonymous_comment_id"));
            row.put("user_id", c.getString("user_id"));
            row.put("content", c.getString("content"));
            row.put("add_time", c.getString("add_time"));
            list.add(row);
        }
        return Backend.ok("list", list);
    }

    /** An anonymous comment by the logged-in user about help_user_id: content. */
    static JSONObject anonymousComment(Backend.Req r) {
        JSONObject u = r.user();
        if (u == null) return relogin();
        if (Backend.find("users", "user_id", r.str("help_user_id")) == null) return Backend.fail(0, "用户不存在");
        if (r.str("content").trim().isEmpty()) return Backend.fail(0, "请输入内容");
        JSONObject c = new JSONObject(true);
        c.put("anonymous_comment_id", Backend.newId());
        c.put("user_id", u.getString("user_id"));
        c.put("help_user_id", r.str("help_user_id"));
        c.put("content", r.str("content").trim());
        c.put("add_time", now());
        c.put("report_num", 0);
        Backend.table("anonymous_comments").add(c);
        return Backend.ok("msg", "发布成功");
    }

    /** Reports an anonymous comment: anonymous_comment_id, reportreason 1..6. */
    static JSONObject anonymousReport(Backend.Req r) {
        if (r.user() == null) return relogin();
        JSONObject c = Backend.find("anonymous_comments", "anonymous_comment_id", r.str("anonymous_comment_id"));
        if (c == null) return Backend.fail(0, "评论不存在");
        if (!reason(r)) return Backend.fail(0, "请选择举报原因");
        c.put("report_num", c.getIntValue("report_num") + 1);
        return Backend.ok("msg", "举报成功");
    }

    /**
     * A multipart/form-data upload: every part with a filename is stored under "upload/<id>.<ext>";
     * the reply lists the stored paths (relative to HOST) in part order under "imgs".
     */
    static JSONObject upload(Backend.Req r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) return Backend.fail(0, "请上传图片");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        JSONArray imgs = new JSONArray();
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) return Backend.fail(0, "上传数据有误");
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int bodyStart = headEnd + 4;
            int bodyEnd = next - 2; // CRLF before the next delimiter
            String filename = headerParam(head, "filename");
            if (filename != null) {
                if (bodyEnd <= bodyStart) return Backend.fail(0, "文件为空");
                int dot = filename.lastIndexOf('.');
                String ext = dot < 0 ? "jpg" : filename.substring(dot + 1).toLowerCase();
                String path = "upload/" + Backend.newId() + "." + ext;
                Backend.files.put(path, Arrays.copyOfRange(raw, bodyStart, bodyEnd));
                imgs.add(path);
            }
            at = next;
        }
        if (imgs.isEmpty()) return Backend.fail(0, "请选择图片");
        return Backend.ok("imgs", imgs);
    }

    static String headerParam(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(name + "=")) return part.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i + pat.length <= data.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
