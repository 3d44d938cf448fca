package unnamed;

import com.dradelor.yoju.LoginActivity;

/** Asks the login page which form it shows; the answer comes back through LoginJavaScriptClient. */
public class FormQueryRunnable implements Runnable {

    private final LoginActivity activity;

    public FormQueryRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadPage("javascript:Android.callBack($('#logsub').is(':visible'));");
    }
}
