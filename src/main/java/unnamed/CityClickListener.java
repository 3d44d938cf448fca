package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJWebView;

/** The web tabs' left (city) item: opens the page's own city choice. */
public class CityClickListener implements View.OnClickListener {

    private final Fragment fragment;

    public CityClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        YJWebView webView = (YJWebView) fragment.getView().findViewById(R.id.general_web_view);
        webView.loadPage("javascript:document.getElementById('citySelect').click();");
    }
}
