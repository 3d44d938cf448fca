package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dradelor.yoju.LoginActivity;

/** A tap on the login page may switch its form: the right item is brought up to date afterwards. */
public class LoginTouchListener implements View.OnTouchListener {

    private final LoginActivity activity;

    public LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LoginActivity.queryForm(activity);
        }
        return false;
    }
}
