package unnamed;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.dradelor.yoju.LoginActivity;

/**
 * Bridge "Android" of the login page: told whether the page shows its login form (else the
 * register form), it names the right item after that form's submit ("登录" or "注册").
 */
public class LoginJavaScriptClient {

    private final LoginActivity activity;
    private final Context context;

    public LoginJavaScriptClient(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void callBack(final boolean loginForm) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.navigationBar.setRightItemText(loginForm ? "登录" : "注册");
            }
        });
    }
}
