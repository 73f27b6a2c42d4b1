/*
 * Persists the login session and a few per-device preferences in one private SharedPreferences
 * file, "yyd_cache". saveLoginInfo writes the token and the student, as Gson JSON, in one edit.
 * getToken and getStudent read them back and turn a missing or empty value into null. Every write
 * goes through apply, so the disk write is asynchronous but the next read in the same process
 * already sees it.
 */
package com.edu.yyd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.bean.StudentBean;
import com.google.gson.Gson;

import java.util.Date;

/**
 * The session kept on the device: the token and the student of the last login (as JSON), the
 * 4G playback switch and the study minutes per day. clear ends the session only; the switch and
 * the minutes stay.
 */
public class ACacheUtil {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_STUDENT = "student";
    private static final String KEY_PLAY_VEDIO_4G = "play_vedio_4g";
    /**
     * Prefix only: each calendar day gets its own int key, this prefix followed by the day
     * formatted as yyyy-MM-dd.
     */
    private static final String KEY_STUDY_DURATION = "study_duration_";

    /**
     * Going through the application context means any Context passed in, activity or service,
     * opens the same file.
     */
    private static SharedPreferences getCache(Context context) {
        return context.getApplicationContext().getSharedPreferences("yyd_cache", Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, LoginInfoBean loginInfo) {
        SharedPreferences.Editor editor = getCache(context).edit();
        editor.putString(KEY_TOKEN, loginInfo.getToken());
        // A login without student info removes the stored student, so getStudent cannot return the
        // previous account's student alongside the new token.
        if (loginInfo.getStudentInfo() != null) {
            editor.putString(KEY_STUDENT, new Gson().toJson(loginInfo.getStudentInfo()));
        } else {
            editor.remove(KEY_STUDENT);
        }
        editor.apply();
    }

    /**
     * null when logged out.
     */
    public static String getToken(Context context) {
        String token = getCache(context).getString(KEY_TOKEN, null);
        // An empty stored token counts as logged out, the same as a missing key.
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * null when logged out.
     */
    public static StudentBean getStudent(Context context) {
        String json = getCache(context).getString(KEY_STUDENT, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, StudentBean.class);
    }

    public static void clear(Context context) {
        getCache(context).edit().remove(KEY_TOKEN).remove(KEY_STUDENT).apply();
    }

    public static boolean isPlayVedio4g(Context context) {
        return getCache(context).getBoolean(KEY_PLAY_VEDIO_4G, false);
    }

    public static void setPlayVedio4g(Context context, boolean play) {
        getCache(context).edit().putBoolean(KEY_PLAY_VEDIO_4G, play).apply();
    }

    /**
     * Adds duration to the total kept for the calendar day of date.
     */
    public static void addStudyDuration(Context context, Date date, int duration) {
        // The key uses the local calendar day of date, so two calls on one day with 30 and 15 add
        // up to 45 under one key. A call after midnight starts a new key from 0.
        String key = KEY_STUDY_DURATION + DateUtil.getDateFormart(date, "yyyy-MM-dd");
        SharedPreferences cache = getCache(context);
        // Reads the day's total, defaulting to 0 when the key is absent, and writes back the sum.
        cache.edit().putInt(key, cache.getInt(key, 0) + duration).apply();
    }
}
