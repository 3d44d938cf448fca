package com.dradelor.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

/**
 * Debug log: the arguments are joined with spaces under one tag.
 */
public class YJLog {

    private static final String TAG = "YJLog";

    public static void i(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void e(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object... args) {
        return TextUtils.join(" ", Arrays.asList(args));
    }
}
