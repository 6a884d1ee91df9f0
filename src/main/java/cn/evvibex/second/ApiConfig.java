package cn.evvibex.second;

/**
 * Server addresses. The port comes from the system property "evvibex.port" (default 8089).
 */
public class ApiConfig {
    public static final String HOST = "http://127.0.0.1:" + System.getProperty("evvibex.port", "8089") + "/";
    public static final String WEB_HOST = HOST + "api/";
}
