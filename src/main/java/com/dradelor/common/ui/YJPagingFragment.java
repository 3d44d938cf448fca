/*
 * A paging list fragment. On lazyLoad it sets up a vertical RecyclerView with the subclass's
 * adapter, then asks the server for page after page. Each response's list is parsed into objects
 * of the config's class and added to mPagingModels. Pull-to-refresh starts again from page 1, and
 * scrolling the adapter's last cell fully into view asks for the next page. isLoading keeps
 * requests from overlapping, and isLoadCompleted stops paging. setContentView must run before
 * lazyLoad, because lazyLoad uses the views it finds.
 */
package com.dradelor.common.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dradelor.common.R;
import com.dradelor.common.model.YJPagingRequestConfig;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.utils.YJLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class YJPagingFragment extends YJViewPagerFragment {

    /**
     * Parsed items of every page loaded so far, in order; it is null until lazyLoad runs and is
     * cleared when a page-1 response arrives.
     */
    private List mPagingModels;
    /**
     * The page to request. It starts at 1, is raised before a scroll request and lowered again
     * when a request fails.
     */
    private int mCurrentPage;

    /**
     * True from the start of a request until its success or failure callback; refresh, scroll and
     * fetch all check it.
     */
    private boolean isLoading;
    /**
     * Set once the last page is detected, and cleared only by a refresh.
     */
    private boolean isLoadCompleted;

    private SwipeRefreshLayout mRefreshControl;
    private RecyclerView mListView;
    private Gson mGson;
    private LinearLayoutManager mLayoutManager;
    private YJPagingAdapter mPagingAdapter;

    public YJPagingFragment(int initialPosition, int currentPosition) {
        super(initialPosition, currentPosition);
    }

    public List getPagingModels() {
        return mPagingModels;
    }

    public abstract YJPagingAdapter getPagingAdapter();

    public abstract YJPagingRequestConfig getPagingRequestConfig();


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paging, container, false);
        mRefreshControl = (SwipeRefreshLayout) view.findViewById(R.id.refresh_control);
        mListView = (RecyclerView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void lazyLoad() {
        // Each lazyLoad call starts with a new list and parser.
        mPagingModels = new ArrayList<>();
        mGson = new Gson();

        mCurrentPage = 1;

        // 添加刷新事件
        mRefreshControl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts only while no request runs. Otherwise the spinner is turned off
                // here, since no new request will turn it off.
                if (!isLoading) {
                    isLoadCompleted = false;
                    mPagingAdapter.setLoadCompleted(false);
                    mPagingAdapter.setLoading(false);
                    mCurrentPage = 1;
                    fetchDataWithPage(mCurrentPage);
                } else {
                    mRefreshControl.setRefreshing(false);
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(mLayoutManager);

        mPagingAdapter = getPagingAdapter();
        mListView.setAdapter(mPagingAdapter);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The adapter's last cell is its loading cell. With 20 items plus that cell,
                // getItemCount is 21, so this fires when position 20 is fully visible.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mListView.getAdapter().getItemCount() - 1
                        && !isLoadCompleted && !isLoading) {
                    // fetchDataWithPage sets isLoading itself
                    mPagingAdapter.setLoading(true);
                    ++mCurrentPage;
                    fetchDataWithPage(mCurrentPage);
                }
            }
        });

        // Runs from the UI thread's message queue after lazyLoad returns, showing the spinner and
        // requesting page 1.
        mRefreshControl.post(new Runnable() {
            @Override
            public void run() {
                mRefreshControl.setRefreshing(true);
                fetchDataWithPage(mCurrentPage);
            }
        });
    }

    /**
     * The page sent is read from mCurrentPage, so callers set that field before calling.
     */
    private void fetchDataWithPage(int currentPage) {
        if (!isLoading) {
            isLoading = true;

            YJPagingRequestConfig requestConfig = getPagingRequestConfig();

            if (requestConfig != null) {
                String requestUrl = requestConfig.getRequestUrl();
                final Class parseClass = requestConfig.getParseClass();
                HashMap<String, Object> requestParams = requestConfig.getRequestParams();

                // These are written into the map the config returns; the page size of 20 is the
                // same number the success check compares against.
                requestParams.put("page", mCurrentPage);
                requestParams.put("pageSize", 20);

                YJHttpClient.getInstance().get(requestUrl, requestParams, YJPagingListModel.class, new YJHttpCompletion<YJPagingListModel>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, YJPagingListModel model) {

                        // A page-1 response replaces the held items rather than adding to them;
                        // this is how a refresh drops old data.
                        if (model.getPage() == 1) {
                            mPagingModels.clear();
                        }

                        // The count checked is the one held before this page's items are added.
                        // For example, with total 45, a third page of 5 items ends paging because
                        // 5 is under 20.
                        if (mPagingModels.size() >= model.getTotal() || model.getSize() < 20) {
                            isLoadCompleted = true;
                            mPagingAdapter.setLoadCompleted(true);
                        }

                        // A List type whose element is parseClass, so Gson builds objects of that
                        // class instead of generic maps.
                        Type type = new ParameterizedType() {
                            @Override
                            public Type getRawType() {
                                return List.class;
                            }

                            @Override
                            public Type getOwnerType() {
                                return null;
                            }

                            @Override
                            public Type[] getActualTypeArguments() {
                                return new Type[]{parseClass};
                            }
                        };

                        List list = mGson.fromJson(model.getList(), type);

                        mPagingModels.addAll(list);

                        // The adapter is redrawn after the items are added, so its cells see the
                        // new data.
                        mPagingAdapter.notifyDataSetChanged();

                        YJLog.e(mPagingModels);

                        // The loading state ends only after the data is in place, so a scroll
                        // event during parsing cannot start another request.
                        isLoading = false;
                        mRefreshControl.setRefreshing(false);
                        mPagingAdapter.setLoading(false);
                    }

                    @Override
                    public void onFailure(YJHttpException e) {
                        // A failed page, the first included, is asked for again by the next scroll.
                        --mCurrentPage;
                        isLoading = false;
                        mRefreshControl.setRefreshing(false);
                        mPagingAdapter.setLoading(false);
                    }
                });
            }
        }
    }


    /**
     * Paging 模型
     */
    private class YJPagingListModel {
        /**
         * Gson fills these fields by their JSON names. list is kept as raw JSON so it can be
         * parsed later with the config's class.
         */
        private JsonElement list;
        private int page;
        private int size;
        private int total;

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public JsonElement getList() {
            return list;
        }
    }
}
