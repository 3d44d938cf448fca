package unnamed;

import android.content.Intent;
import android.view.View;

import com.dradelor.yoju.LogoutActivity;
import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.mine.MineFragment;

/** The account tab's "退出登录" item: opens the site's logout page, whose result (10002) the tab waits for. */
public class LogoutClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    public LogoutClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LogoutActivity.class);
        intent.putExtra("url", TabMainActivity.getBaseUrl() + "/phone/logout");
        fragment.startActivityForResult(intent, 10002);
    }
}
