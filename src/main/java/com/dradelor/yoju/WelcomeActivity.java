package com.dradelor.yoju;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import unnamed.DomainErrorListener;
import unnamed.DomainResponseListener;
import unnamed.LaunchRunnable;
import unnamed.RequestManager;
import unnamed.SimpleStringRequest;
import unnamed.StringRequest;
import unnamed.TimeoutRetryPolicy;

public class WelcomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968604);

        StringRequest req = new SimpleStringRequest(
                "http://domain.groupbuy.example",
                new DomainResponseListener(this), new DomainErrorListener(this), (byte) 0
        );

        req.retryPolicy = new TimeoutRetryPolicy(5000, 0, 0.0F);
        RequestManager.getInstance(this).add(req);
    }

    public final void launchAfterDelay(final String domain) {
        new Handler().postDelayed(new LaunchRunnable(this, domain), 3000);
    }

}
