package unnamed;

import android.view.View;

import com.dradelor.yoju.base.YJWebActivity;

/** The navigation bar's right item of a web screen: its onRightItemAction. */
public class NavigationRightClickListener implements View.OnClickListener {

    private final YJWebActivity activity;

    public NavigationRightClickListener(YJWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightItemAction(v);
    }
}
