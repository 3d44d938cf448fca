/*
 * Adds pull-to-refresh and load-more to the list screen. A scroll listener calls the registered
 * OnLoadMoreListener when the last item becomes fully visible. The isLoading flag is set here and
 * cleared by subclasses, and it keeps loading to one request at a time, including refresh.
 */
package com.dradelor.yoju.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

public class YJBasePagingListActivity extends YJBaseListActivity {
    public interface OnLoadMoreListener {
        public void onLoadMore(RecyclerView recyclerView);
    }
    // Subclasses clear it once a page or a refresh has loaded.
    protected boolean isLoading;
    private OnLoadMoreListener mLoadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshControl.setEnabled(true);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with 20 items load-more fires once position 19 is completely
                // visible. With an empty adapter the count minus one is -1, which equals the
                // NO_POSITION result for no visible item.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1 && mLoadMoreListener != null) {
                    if (!isLoading) {
                        // The flag is set before the callback, so further scroll events during the
                        // request start no second load.
                        isLoading = true;
                        mLoadMoreListener.onLoadMore(recyclerView);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh also sets the flag, which blocks load-more until a subclass clears it.
        isLoading = true;
    }
}
