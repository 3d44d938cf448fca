package com.dradelor.common.utils;

/**
 * Server addresses. The app keeps its production host names; a run points them elsewhere through
 * the JVM's HTTP proxy setting, not by changing them here.
 */
public class YJConstants {

    /** Base of every API path, e.g. "/user/info/login". */
    public static final String API_SERVER_ADDRESS = "http://api.groupbuy.example";

    /** Files (images and detail pages) are served from this host. */
    public static final String IMAGE_SERVER_ADDRESS = "http://img.groupbuy.example";

    public static String imageServerAddress() {
        return IMAGE_SERVER_ADDRESS;
    }
}
