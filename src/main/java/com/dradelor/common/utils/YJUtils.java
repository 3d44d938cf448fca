package com.dradelor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradelor.common.app.YJApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class YJUtils {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * An API path such as "/user/info/login" becomes a full URL on the API server; a full URL is
     * kept as it is.
     */
    public static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return YJConstants.API_SERVER_ADDRESS + path;
    }

    /**
     * "key=value&key2=value2", keys and values URL-encoded in UTF-8; null values are left out.
     */
    public static String requestUrlParams(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static DisplayMetrics displayMetrics() {
        return YJApplication.getContext().getResources().getDisplayMetrics();
    }

    public static float density() {
        return displayMetrics().density;
    }

    public static int screenWidth() {
        return displayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return displayMetrics().heightPixels;
    }

    /** 12.5f gives "¥12.50". */
    public static String formatPrice(float price) {
        return String.format(Locale.US, "¥%.2f", price);
    }

    /** A price ratio as a discount: 0.85 gives "8.5折", 0.8 gives "8折". */
    public static String formatDiscount(float ratio) {
        return new DecimalFormat("0.#").format(ratio * 10) + "折";
    }

    /** Metres: under 1000 as "850m", else as "1.2km". */
    public static String formatDistance(float meters) {
        if (meters < 1000) {
            return String.format(Locale.US, "%dm", (int) meters);
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static String fileUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return YJConstants.imageServerAddress() + (path.startsWith("/") ? "" : "/") + path;
    }

    /** A detail page path on the file server. */
    public static String htmlUrl(String path) {
        return fileUrl(path);
    }

    /** An image path, scaled by the image server to the screen's width. */
    public static String imageUrlWithPath(String path) {
        String url = fileUrl(path);
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + screenWidth();
    }

    /** An image path at its own size. */
    public static String imageUrlWithoutScale(String path) {
        return fileUrl(path);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    public static boolean checkPostcode(String text) {
        return text != null && POSTCODE.matcher(text).matches();
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null if none fits. */
    public static Date toDate(String text) {
        for (String format : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** Wraps an HTML fragment in a page whose viewport is the device width. */
    public static String formatViewportHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head><body>"
                + body + "</body></html>";
    }
}
