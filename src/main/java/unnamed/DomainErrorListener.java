package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dradelor.yoju.WelcomeActivity;

/** The domain lookup failed: the tabs open on their default site. */
public class DomainErrorListener implements Response.ErrorListener {

    private final WelcomeActivity activity;

    public DomainErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.launchAfterDelay(null);
    }
}
