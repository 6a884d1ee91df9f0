/*
 * Holds the logged-in user, the login result and the session as static fields shared by the whole
 * process, and copies them to and from a private SharedPreferences file as Gson JSON text, one key
 * per object, plus a plain user-name string. The in-memory fields and the stored entries are
 * separate. The disk getters return new objects without touching the fields, so a caller restores
 * a login by reading from disk and passing the results to the setters. saveToDisk writes whatever
 * the fields hold at that moment.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.bean.User;

import com.google.gson.Gson;

/**
 * The login state: user, login result and session in memory, kept on disk in the "user"
 * preferences as Gson text.
 */
public class UserServer {
    private static final String PREFS = "user";
    private static final String KEY_SESSION = "session";
    private static final String KEY_LOGIN_RESULT = "login_result";
    private static final String KEY_USER = "user_info";
    private static final String KEY_USER_NAME = "user_name";

    /**
     * Not part of isLogin, and exit leaves it set, so the session outlives a logout in memory.
     */
    private static Session session;
    private static User user;
    private static LoginResult loginResult;

    public static Session getSession() {
        return session;
    }

    public static void setSession(Session session) {
        UserServer.session = session;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        UserServer.user = user;
    }

    public static LoginResult getLoginResult() {
        return loginResult;
    }

    public static void setLoginResult(LoginResult loginResult) {
        UserServer.loginResult = loginResult;
    }

    /**
     * The session plays no part here, so a session alone never counts as logged in.
     */
    public static boolean isLogin() {
        return user != null && loginResult != null;
    }

    /**
     * Leaves the disk as it is, so the next start logs in again.
     */
    public static void exit() {
        user = null;
        loginResult = null;
    }

    public static Session getUserSession(Context context) {
        return read(context, KEY_SESSION, Session.class);
    }

    public static void saveUserSession(Context context, Session session) {
        write(context, KEY_SESSION, session);
    }

    public static LoginResult getUserLoginResult(Context context) {
        return read(context, KEY_LOGIN_RESULT, LoginResult.class);
    }

    public static void deleteLoginResult(Context context) {
        prefs(context).edit().remove(KEY_LOGIN_RESULT).commit();
    }

    public static User getUserFromDisk(Context context) {
        return read(context, KEY_USER, User.class);
    }

    public static void saveUserToDisk(Context context, User user) {
        write(context, KEY_USER, user);
    }

    public static void deleteUserFromDisk(Context context) {
        prefs(context).edit().remove(KEY_USER).commit();
    }

    /**
     * Keeps the current user, login result and session.
     */
    public static void saveToDisk(Context context) {
        // A null field removes its key through write, so calling this after exit erases the stored
        // user and login result but rewrites the session.
        write(context, KEY_USER, user);
        write(context, KEY_LOGIN_RESULT, loginResult);
        write(context, KEY_SESSION, session);
    }

    public static void saveUserName(Context context, String name) {
        prefs(context).edit().putString(KEY_USER_NAME, name).commit();
    }

    public static String getUserName(Context context) {
        // Returns an empty string when no name was ever saved.
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        // A missing key gives null here instead of passing a null string to Gson; stored text that
        // is not valid JSON makes fromJson throw rather than return null.
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }

    private static void write(Context context, String key, Object value) {
        // Removing the key on null keeps disk in step with a cleared field; without this the older
        // object would stay stored and be read back later.
        if (value == null) {
            prefs(context).edit().remove(key).commit();
        } else {
            // commit writes synchronously on the calling thread before returning, and its boolean
            // result is not checked.
            prefs(context).edit().putString(key, new Gson().toJson(value)).commit();
        }
    }
}
