/*
 * Shows the given text as a short-duration toast in the given context.
 */
package com.dradelor.common.utils;

import android.content.Context;
import android.widget.Toast;

public class YJToastUtils {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
