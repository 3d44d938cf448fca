/*
 * Points a NetworkImageView at a URL, using the image loader that the shared HTTP client provides.
 */
package com.dradelor.yoju.service;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.network.YJHttpClient;

public class YJImageLoadService {
    public static void LoadImage(NetworkImageView imageView, String url) {
        imageView.setImageUrl(url, YJHttpClient.getInstance().getImageLoader());
    }


}
