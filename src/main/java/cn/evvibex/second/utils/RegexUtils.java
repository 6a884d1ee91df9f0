package cn.evvibex.second.utils;

import java.util.regex.Pattern;

/**
 * Password rules: 6 to 16 characters holding both a letter and a digit; no Chinese.
 */
public class RegexUtils {
    private static final Pattern PASS = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9]).{6,16}$");
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean checkpass(String text) {
        return PASS.matcher(text).matches();
    }

    public static boolean checkChinese(String text) {
        return CHINESE.matcher(text).find();
    }
}
