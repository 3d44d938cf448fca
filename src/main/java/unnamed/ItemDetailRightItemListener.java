package unnamed;

import android.view.View;

import com.dradelor.yoju.ItemDetailActivity;

/** The item page's right (share) item: opens the share choice. */
public class ItemDetailRightItemListener implements View.OnClickListener {

    private final ItemDetailActivity activity;

    public ItemDetailRightItemListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
