/*
 * A splash screen that requests the server domain from a fixed URL through the shared Volley
 * queue, with separate listeners for success and error. launchAfterDelay posts LaunchRunnable with
 * the given domain 3000 ms later on the calling thread's looper.
 */
package com.dradelor.yoju;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.dradelor.common.network.YJHttpClient;

import unnamed.DomainErrorListener;
import unnamed.DomainResponseListener;
import unnamed.LaunchRunnable;

public class WelcomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        StringRequest req = new StringRequest(
                "http://domain.groupbuy.example",
                new DomainResponseListener(this), new DomainErrorListener(this)
        );

        // A 5000 ms timeout with zero retries and a zero backoff means one attempt before the
        // error listener runs.
        req.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        YJHttpClient.getInstance().getRequestQueue().add(req);
    }

    public final void launchAfterDelay(final String domain) {
        new Handler().postDelayed(new LaunchRunnable(this, domain), 3000);
    }

}
