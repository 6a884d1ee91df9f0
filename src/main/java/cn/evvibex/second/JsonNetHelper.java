/*
 * Sends one POST per start_POST call through a Volley RequestQueue, with the parameters collected
 * in a JSONObject by the subclass. start_POST calls init on the caller's thread. It then starts a
 * new thread, where thread_init fills map and returns the URL. A non-empty URL leads to
 * volley_post, which turns map into JSON, adds session_id when a session exists, and posts the
 * result as the single form field "mz". Volley's listeners call thread_OnComplete and pass the
 * body or the error to handler, which calls OnComplete or OnError and then OnFinal. The worker
 * thread, the request and the handler all share the fields url and map.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evvibex.second.alipay.sdk.pay.Base64;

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
import org.json.JSONObject;

/**
 * 基于Volley的网络请求基类，参数以JSONObject形式提交。
 * 子类在thread_init中填写参数并返回请求地址，结果通过OnComplete等回调返回。
 */

public abstract class JsonNetHelper {

    public final static String TAG = JsonNetHelper.class.getSimpleName();

    /**
     * Every request from this class carries this same String object as its tag, so one cancelAll
     * on the queue with this tag matches all of them.
     */
    public final static String TAG_URL = "remark url for cancel.";

    /**
     * Milliseconds. This is the initial timeout handed to DefaultRetryPolicy for each request.
     */
    private final int SOCKET_TIMEOUT = 15 * 1000;

    private Context context;
    private RequestQueue requestQueue;
    /**
     * Set on the worker thread in start_POST. handleMessage reads it later, but only for its log
     * lines.
     */
    private String url = "";
    /**
     * thread_init fills this and getParams adds session_id to it. Its toString() becomes the body
     * that is posted.
     */
    private JSONObject map = new JSONObject();

    /**
     * Stored as a plain Context and passed to AppGlobal.checkNetResult for each response that
     * parses.
     */
    public JsonNetHelper(Activity context, RequestQueue requestQueue) {
        this.context = context;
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
        // Null input and empty input both return "" without entering the loop.
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last;
        // Starts as '\0' so that last is never a backslash for the first character.
        char current = '\0';
        int indent = 0;
        // Example: {"a":1,"b":[2]} becomes {, then tab "a":1, on the next line, then tab "b":[,
        // then two tabs 2, then tab ], then } at column zero. Each line break is followed by one
        // tab per open bracket.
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
                    // Indent drops before the tabs are written, so the closer lines up with the
                    // line that opened it. Unbalanced input can push indent below zero, and then
                    // addIndentBlank writes nothing.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash stays on its line. No other check for quoted
                    // text is made, so brackets and commas inside string values also get new
                    // lines.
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
     * Hook that start_POST calls on the calling thread before the worker thread starts. It is
     * empty here.
     */
    public void init() {
    }

    /**
     * Runs on the worker thread. It must put the parameters into map and return the URL; returning
     * "" skips the request.
     */
    public abstract String thread_init(JSONObject map) throws JSONException;

    /**
     * Called from handleMessage with fastjson's re-serialised text, not the raw body. A
     * JSONException thrown here is caught and logged, and OnCompleteRaw and OnFinal still run.
     */
    public abstract void OnComplete(String result) throws JSONException;

    /**
     * The default does nothing and throws nothing, so the success message always reaches handler.
     */
    public void thread_OnComplete(String result) throws JSONException {
    }

    /**
     * Receives the response text unchanged, after OnComplete. It is called even when the text did
     * not parse as JSON.
     */
    public void OnCompleteRaw(String result) {
    }

    /**
     * Last call for every message handled, on both the success path and the error path.
     */
    public void OnFinal() {
    }

    public void thread_OnError(String result) {
    }

    public void OnError(String result) {
    }

    public void thread_init_header(Map<String, String> headMap) {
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
                            // The value 0 sends handleMessage to its success branch, and obj
                            // carries the raw string.
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            // Wrapping the exception in a ParseError lets the -1 branch handle it.
                            // That branch shows no toast for ParseError.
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
                    try {
                        map.put("session_id", UserServer.getSession().getSession_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> temp_map = new HashMap<String, String>();
                // The whole parameter object travels as one JSON string. Its default-charset bytes
                // go through the app's Base64 helper.
                String body = map.toString();

                String base64text = Base64.encode(body.getBytes());
                try {
                    URLEncoder.encode(base64text, "utf-8");
                    // The map returned to Volley holds only the "mz" entry, and Volley
                    // form-encodes it into the body.
                    temp_map.put("mz", base64text);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return temp_map;
            }

        };

        try {
            // Used only for logging. getHeaders is not overridden, so Volley's default header map
            // is what gets printed.
            String headers = stringRequest.getHeaders().toString();
            String bodyContentType = stringRequest.getBodyContentType();
            Log.e(TAG, "headers: " + headers);
            Log.e(TAG, "body content type: " + bodyContentType);

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // 所有的请求都有tag这个成员属性。在请求的时候，可以设置tag。tag是一个Object类型
        stringRequest.setTag(TAG_URL);
        // Volley's own threads run the request, and this method returns at once.
        requestQueue.add(stringRequest);

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the helper. Every
     * callback below runs on that thread.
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

                    // StatusCode stays "" when there is no network response, as with no
                    // connection, so OnError can get "". An HTTP 500 gives "500".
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
                    // fastjson gives null for empty text. Throwing here routes that case to the
                    // catch, so OnComplete is skipped but the finally block still runs.
                    if (json_obj == null) throw new org.json.JSONException("empty response");

                    // Runs before OnComplete on every response that parses.
                    AppGlobal.checkNetResult(context, json_obj);

                    OnComplete(json_obj.toString());

                } catch (org.json.JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    System.out.println("JSONException: " + e.getMessage());

                } finally {
                    // The finally block also runs when OnComplete throws an exception that is not
                    // caught, so OnCompleteRaw and OnFinal are still reached on the success path.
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
        // Runs synchronously on the caller's thread, before any parameter is gathered.
        init();

        // thread_init runs off the calling thread, and volley_post is started from this same
        // worker thread.
        new Thread() {
            public void run() {
                try {
                    // If thread_init throws, url is "" and nothing is sent.
                    url = thread_init(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                    url = "";
                }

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

}
