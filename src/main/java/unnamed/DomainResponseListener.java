package unnamed;

import com.android.volley.Response;

import com.dradelor.yoju.WelcomeActivity;

/** The domain lookup answered the site's base url: the tabs open on it. */
public class DomainResponseListener implements Response.Listener<String> {

    private final WelcomeActivity activity;

    public DomainResponseListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String domain) {
        activity.launchAfterDelay(domain);
    }
}
