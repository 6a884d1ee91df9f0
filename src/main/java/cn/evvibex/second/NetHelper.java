/*
 * Sends one POST or one GET per call through a Volley RequestQueue, with the parameters collected
 * in a String map by the subclass. start_POST and start_GET each call init on the caller's thread.
 * They then start a new thread that clears map and takes the URL from thread_init. A non-empty URL
 * leads to one of two requests. volley_post posts the map as JSON in the single form field "mz"
 * and adds session_id when a session exists. volley_get sends the map as a query string already
 * appended to url. Both requests use the same listener pattern to pass results to handler, which
 * calls OnComplete or OnError and then OnFinal. getTokenSign is a standalone static helper.
 */
package cn.evvibex.second;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evvibex.second.alipay.sdk.pay.Base64;
import cn.evvibex.second.utils.MD5Util;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.util.Utils;
import com.app.util.Utils_Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 基于Volley的网络请求基类。
 * 子类在thread_init中填写参数并返回请求地址，结果通过OnComplete等回调返回。
 */

public abstract class NetHelper {
    public final static String TAG = "NetHelper";

    /**
     * This one shared tag lets a single cancelAll call on the queue match every request this class
     * added.
     */
    public final static String TAG_URL = "remark url for cancel.";

    private final int SOCKET_TIMEOUT = 15 * 1000;

    private Context context;
    private RequestQueue requestQueue;
    private String url = "";
    /**
     * Cleared at the start of each worker thread, so a request carries only what thread_init puts
     * in, plus session_id for POST.
     */
    private Map<String, String> map = new HashMap<String, String>();


    /**
     * The context is kept only so it can be passed to AppGlobal.checkNetResult when a response
     * parses.
     */
    public NetHelper(Context context, RequestQueue requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
    }

    /**
     * Leaves context null, and that null is what handleMessage passes to AppGlobal.checkNetResult.
     */
    public NetHelper(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * 输出完整的json数据
     *
     * @param jsonStr json字符串
     */
    public static void printJson(String jsonStr) {
        Log.e(TAG, formatJson(jsonStr));
    }

    /**
     * 将json字符串格式化
     *
     * @param jsonStr json字符串
     */
    public static String formatJson(String jsonStr) {
        // Example: [1,{}] becomes [, then tab 1, on the next line, then tab {, then a line of two
        // tabs, then tab }, then ] at column zero. An empty object still gets its own lines.
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last;
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // Indent drops before the tabs are written, so ] or } lines up with its
                    // opener. More closers than openers leave indent negative, and no tabs are
                    // added.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // Only a comma directly after a backslash is kept inline. Brackets and commas
                    // inside quoted text are indented like structure.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    /**
     * 添加缩进(tab)
     *
     * @param sb
     * @param indent
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Hook that both start methods call on the caller's thread before the worker thread starts.
     */
    public void init() {
    }

    /**
     * Runs on the worker thread against the freshly cleared map. The result must not be null,
     * since url.length() is called on it, and "" skips the request.
     */
    public abstract String thread_init(Map<String, String> map);

    /**
     * Gets fastjson's re-serialised form of the body. A JSONException thrown here is caught, and
     * the raw callback and the final callback still follow.
     */
    public abstract void OnComplete(String result) throws JSONException;

    /**
     * Runs in the Volley listener before the handler message is sent. Throwing a JSONException
     * sends a ParseError down the error path.
     */
    public void thread_OnComplete(String result) throws JSONException {
    }

    /**
     * Raw body text, delivered after OnComplete even when parsing failed.
     */
    public void OnCompleteRaw(String result) {
    }

    /**
     * Called last, once per handled message, whether it was a success or an error.
     */
    public void OnFinal() {
    }

    public void thread_OnError(String result) {
    }

    public void OnError(String result) {
    }

    public void thread_init_header(Map<String, String> headMap) {
    }

    /// 获取请求签名: MD5(MD5(请求内容) + token)
    public static String getTokenSign(String token, String content) {
        // The token is appended to the digest string of content, not to content itself, and the
        // joined string is hashed again. Both steps use UTF-8.
        String body_md5 = MD5Util.MD5Encode(content, "UTF-8");
        String url_sign_md5 = MD5Util.MD5Encode(body_md5 + token, "UTF-8");
        return url_sign_md5;
    }

    private void volley_post() {
        // final string request.
        // partial url + header + parameters
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strNetRespone) {

                        try {
                            // If this throws, the error callbacks run instead of OnComplete.
                            thread_OnComplete(strNetRespone);

                            // use handler call
                            Message msg = new Message();
                            msg.obj = strNetRespone;
                            // what 0 selects the success branch of handleMessage.
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = new ParseError(e);
                            msg.what = -1;
                            handler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Message msg = new Message();
                        msg.obj = error;
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }) {

            // Volley grows the timeout by timeout times the multiplier on each retry, so the
            // first try waits 15 s and the single retry 30 s. That is about 45 s before the
            // error listener runs. The request keeps this one policy, which counts the retries.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0F);

            {
                setRetryPolicy(retryPolicy);
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return retryPolicy;
            }


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to post url

                if (UserServer.getSession() != null) {
                    // A plain Map put cannot throw, so no try block is needed. The key stays in
                    // map until the next start clears it.
                    map.put("session_id", UserServer.getSession().getSession_id());
                }

                Map<String, String> temp_map = new HashMap<String, String>();
                // new JSONObject(map) copies String values, so every value is posted as a JSON
                // string, for example {"id":"5"} and not {"id":5}.
                String body = new org.json.JSONObject(map).toString();

                String base64text = Base64.encode(body.getBytes());
                try {
                    URLEncoder.encode(base64text, "utf-8");
                    // Volley form-encodes this one-entry map as the request body.
                    temp_map.put("mz", base64text);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return temp_map;
            }

        };

        try {
            // Logging only. It prints Volley's default headers for this POST and its form content
            // type.
            String headers = stringRequest.getHeaders().toString();
            String bodyContentType = stringRequest.getBodyContentType();
            Log.e(TAG, "headers: " + headers);
            Log.e(TAG, "body content type: " + bodyContentType);

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // 所有的请求都有tag这个成员属性。在请求的时候，可以设置tag。tag是一个Object类型
        stringRequest.setTag(TAG_URL);
        // Volley's dispatcher threads run the request, and this method returns at once.
        requestQueue.add(stringRequest);

    }

    /**
     * No body and no session_id are sent here. Every parameter is already in url, added by
     * start_GET.
     */
    private void volley_get() {
        // final string request.
        // partial url + header + parameters
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strNetRespone) {

                        try {
                            thread_OnComplete(strNetRespone);

                            // use handler call
                            Message msg = new Message();
                            msg.obj = strNetRespone;
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            // Turned into a ParseError so the -1 branch handles it, without a
                            // toast.
                            msg.obj = new ParseError(e);
                            msg.what = -1;
                            handler.sendMessage(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Message msg = new Message();
                        msg.obj = error;
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }) {

            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0F);

            {
                setRetryPolicy(retryPolicy);
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return retryPolicy;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

        };
        try {
            String headers = stringRequest.getHeaders().toString();
            String bodyContentType = stringRequest.getBodyContentType();
            Log.e(TAG, "headers: " + headers);
            Log.e(TAG, "body content type: " + bodyContentType);

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // 所有的请求都有tag这个成员属性。在请求的时候，可以设置tag。tag是一个Object类型
        stringRequest.setTag(TAG_URL);
        requestQueue.add(stringRequest);
    }

    /**
     * Bound to the Looper of the constructing thread, so OnComplete, OnError and OnFinal all run
     * there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == -1) {

                final VolleyError error = (VolleyError) msg.obj;

                // 0.display message
                // NoConnectionError, TimeoutError, ParseError, AuthFailureError, ServerError, NetworkError, VolleyError
                if (error instanceof NoConnectionError) {
                    Utils.showToastShort(ApplicationCustom.context, "无网络连接!");

                } else if (error instanceof NetworkError) {
                    Utils.showToastShort(ApplicationCustom.context, "网络连接异常!");

                } else if (error instanceof ServerError) {
                    Utils.showToastShort(ApplicationCustom.context, "服务器内部错误!");

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof TimeoutError) {
                    Utils.showToastShort(ApplicationCustom.context, "网络连接超时!");

                }

                // 1. log.info
                //VolleyError -> java.lang.Exception
                String ResultDetail = "";
                String StatusCode = "";
                if (error != null) {
                    String message = error.getMessage();
                    if (message == null) message = "";

                    final NetworkResponse networkResponse = error.networkResponse;

                    // An error with no network response, such as a timeout, leaves StatusCode as
                    // "", and OnError receives that.
                    if (networkResponse != null) StatusCode += networkResponse.statusCode;

                    ResultDetail = StatusCode + "  " + message;
                }

                Utils_Log.e(TAG, "sorry,Error:  >>>> " + url + " >>>> " + ResultDetail);

                OnError(StatusCode);
                OnFinal();

            } else {

                final String result = (String) msg.obj;

                try {

                    com.alibaba.fastjson.JSONObject json_obj = JSON.parseObject(result);
                    // fastjson returns null for empty text. Throwing here skips OnComplete while
                    // the finally block still logs and calls OnCompleteRaw and OnFinal.
                    if (json_obj == null) throw new org.json.JSONException("empty response");

                    AppGlobal.checkNetResult(context, json_obj);

                    OnComplete(json_obj.toString());

                } catch (org.json.JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    System.out.println("JSONException: " + e.getMessage());

                } finally {
                    // For a GET, url already includes the query string built in start_GET, so the
                    // full address is logged.
                    String show_info = url + " >>>> " + result;
                    Utils_Log.d(TAG, show_info);
                    String print_info = formatJson(result);
                    Utils_Log.e(TAG, url + " >>>> " + print_info);

                    OnCompleteRaw(result);

                    OnFinal();
                }
            }
        }
    };

    public void start_POST() {
        init();

        new Thread() {
            public void run() {
                // Clearing happens on the worker thread just before thread_init, so entries from
                // an earlier call never carry over.
                map.clear();
                url = thread_init(map);

                if (url.length() != 0) {
                    Utils_Log.e(TAG, "------------------------------------------------");
                    Utils_Log.e(TAG, "url=" + url);
                    String strTxt = "parameters=" + map.toString();
                    Utils_Log.e(TAG, strTxt);
                    volley_post();
                }
            }
        }.start();
    }

    public void start_GET() {
        init();

        new Thread() {
            public void run() {
                map.clear();
                url = thread_init(map);

                if (url.length() != 0) {
                    StringBuilder params = new StringBuilder("");
                    try {
                        if (map != null) {
                            // map is never null here, so "?" is always added, even with no
                            // entries. A URL ending in /list becomes /list? when map is empty.
                            params.append("?");
                            // Keys are added as they are, and only values are URL-encoded. Entries
                            // page=1 and q=a b give ?page=1&q=a+b& in HashMap iteration order,
                            // with a trailing &.
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                params.append(entry.getKey());
                                params.append("=");
                                params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                params.append("&");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Utils_Log.e(TAG, "------------------------------------------------");
                    Utils_Log.e(TAG, "url=" + url);
                    String strTxt = "params=" + params;
                    Utils_Log.e(TAG, strTxt);

                    // url now holds the full address that volley_get requests and that
                    // handleMessage logs.
                    url = url + params;

                    Utils_Log.e(TAG, "result url=" + url);

                    volley_get();
                }
            }
        }.start();
    }
}
