package unnamed;

import android.view.View;

import com.dradelor.yoju.base.YJWebActivity;

/** The navigation bar's left item of a web screen: its onLeftItemAction. */
public class NavigationLeftClickListener implements View.OnClickListener {

    private final YJWebActivity activity;

    public NavigationLeftClickListener(YJWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftItemAction(v);
    }
}
