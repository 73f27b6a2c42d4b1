/*
 * Validates form input against fixed regular expressions through Pattern.matches, which compiles
 * the pattern on every call and needs the whole string to match. isSearchKeyWord is the one check
 * without a pattern: it counts characters after trimming, so "  a " is too short while " ab"
 * passes.
 */
package com.edu.yyd.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the forms; each gives false for null.
 */
public class RegexUtils {

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    private static final String PHONE = "^1[3-9]\\d{9}$";
    /**
     * 6 to 16 letters or digits.
     */
    private static final String PASSWORD = "^[A-Za-z0-9]{6,16}$";
    /**
     * Up to 10 Chinese characters, digits, letters or underscores.
     */
    private static final String NICK_NAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,10}$";
    /**
     * 2 to 16 Chinese characters, letters or digits.
     */
    private static final String REAL_NAME = "^[\\u4e00-\\u9fa5A-Za-z0-9]{2,16}$";
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    /**
     * 5 to 11 digits, not starting with 0.
     */
    private static final String QQ = "^[1-9]\\d{4,10}$";
    /**
     * A search needs at least this many characters.
     */
    private static final int SEARCH_KEY_WORD_MIN = 2;

    public static boolean isPhoneNumber(String input) {
        return matches(PHONE, input);
    }

    public static boolean isPassword(String input) {
        return matches(PASSWORD, input);
    }

    public static boolean isNickName(String input) {
        return matches(NICK_NAME, input);
    }

    public static boolean isRealName(String input) {
        return matches(REAL_NAME, input);
    }

    public static boolean isEmail(String input) {
        return matches(EMAIL, input);
    }

    public static boolean isQQ(String input) {
        return matches(QQ, input);
    }

    public static boolean isSearchKeyWord(String input) {
        return input != null && input.trim().length() >= SEARCH_KEY_WORD_MIN;
    }

    private static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
