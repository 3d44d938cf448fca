package unnamed;

import android.content.Intent;

import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.WelcomeActivity;

/** Leaves the splash for the tabs, on the looked-up domain when there is one. */
public class LaunchRunnable implements Runnable {

    private final WelcomeActivity activity;
    private final String domain;

    public LaunchRunnable(WelcomeActivity activity, String domain) {
        this.activity = activity;
        this.domain = domain;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, TabMainActivity.class);
        intent.putExtra("domain", domain);
        activity.startActivity(intent);
        activity.finish();
    }
}
