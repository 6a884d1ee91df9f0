package cn.evvibex.second.alipay.sdk.pay;

/**
 * Standard Base64 text of bytes, with no line breaks.
 */
public final class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
