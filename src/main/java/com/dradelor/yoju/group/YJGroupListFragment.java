/*
 * Shows one category's paged item list inside the group pager, with pull-to-refresh and loading of
 * the next page at the end of the list. A page loads only when it is the starting tab or when it
 * first becomes visible. fetchGroupItemList sends location and paging parameters, plus cityId and
 * categoryId in category mode, and fills mGroupItemModels, which the inner adapter reads for its
 * counts and rows. When a category has no items at all, the fragment switches to the recommended
 * list, and the adapter then adds a header section above the items.
 */
package com.dradelor.yoju.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.common.utils.YJLog;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJStaticViewHolder;
import com.dradelor.yoju.model.YJGroupItemListModel;
import com.dradelor.yoju.model.YJGroupItemModel;
import com.dradelor.yoju.viewholder.YJGroupItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YJGroupListFragment extends Fragment {

    private static final String POSITION = "position";
    private static final String SELECTED_POSITION = "selected_position";
    private static final String CATEGORY_ID = "category_id";
    /**
     * Endpoint for the category list; the next one is for the recommended list used when the
     * category is empty.
     */
    private static final String GROUP_LIST_URL = "/youpin/youpinProductList";
    private static final String GROUP_RECOMMEND_URL = "/youpin/recommendYoupinProductList";

    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.refresh_control)
    SwipeRefreshLayout mRefreshControl;
    @Bind(R.id.empty_view)
    YJEmptyView mEmptyView;

    private int mSelectedPosition;
    private int mPosition;

    /**
     * Type id from the activity; 0 means no categoryId parameter is sent.
     */
    private int mCategoryId;
    /**
     * Set only when a page other than the starting one first becomes visible, so a recreated view
     * reloads at once.
     */
    private boolean isLoaded = false;
    /**
     * Last page requested, starting at 1 for the first load and for refresh, and stepped back on
     * failure.
     */
    private int mCurrentPage;
    private String mFetchUrl;
    /**
     * Once set true it is never reset in this fragment; it picks the URL, the parameters and the
     * adapter's sections.
     */
    private boolean isGroupRecommend;
    private LinearLayoutManager mLayoutManager;
    private List<YJGroupItemModel> mGroupItemModels;
    private GroupItemListAdapter mGroupItemAdapter;

    /**
     * position is the page's own index, compared with selectedPosition.
     */
    public static YJGroupListFragment newInstance(int position, int selectedPosition,int categoryId) {
        // The values go into arguments rather than fields, so they are restored when the system
        // recreates the fragment.
        YJGroupListFragment fragment = new YJGroupListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(SELECTED_POSITION, selectedPosition);
        args.putInt(CATEGORY_ID,categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three stay 0, so the fragment counts as the starting page of
        // category 0.
        if (getArguments() != null) {
            mSelectedPosition = getArguments().getInt(SELECTED_POSITION);
            mPosition = getArguments().getInt(POSITION);
            mCategoryId = getArguments().getInt(CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Fills mListView, mRefreshControl and mEmptyView, which onViewCreated and
        // setupGroupItemList need.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before any fetch, because the adapter's counts read this list. Paging starts
        // over with it, also in a view recreated by the pager.
        mGroupItemModels = new ArrayList<>();
        mCurrentPage = 0;

        // The initially selected page, and a page whose view is recreated after it loaded, load
        // as soon as the view exists. Other pages wait for setUserVisibleHint.
        if (mPosition == mSelectedPosition || isLoaded) {
            setupGroupItemList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The starting page loads from onViewCreated, so it is excluded here, and isLoaded makes
        // this branch run once per fragment.
        if ((mPosition != mSelectedPosition) && isVisibleToUser && !isLoaded) {
            isLoaded = true;
            setupGroupItemList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setupGroupItemList() {

        // A new adapter and layout manager are made on each setup, because the list view belongs
        // to the newly created fragment view.
        mGroupItemAdapter = new GroupItemListAdapter();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mGroupItemAdapter);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for more when the adapter's last position is fully visible, no load is
                // running and more pages remain; with an item count of 21, position 20 must be
                // fully visible.
                if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1)
                        && !mGroupItemAdapter.isLoadCompleted()
                        && !mGroupItemAdapter.isLoading()) {

                    // Incremented before the call, so mCurrentPage holds the requested page;
                    // onFailure sets it back to one less.
                    fetchGroupItemList(++mCurrentPage);
                }
            }
        });

        mRefreshControl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the completed flag so paging can go on after the reload; page 1 clears
                // the list on success.
                mGroupItemAdapter.setLoadCompleted(false);
                mCurrentPage = 1;
                fetchGroupItemList(mCurrentPage);
            }
        });

        // Posted so it runs after the view is laid out, when setRefreshing(true) shows the
        // spinner; then the first page is requested.
        mRefreshControl.post(new Runnable() {
            @Override
            public void run() {
                mRefreshControl.setRefreshing(true);
                mCurrentPage = 1;
                fetchGroupItemList(mCurrentPage);
            }
        });
    }

    private void fetchGroupItemList(final int currentPage) {

        // Chosen on every call, so a switch to recommend mode applies to the next fetch.
        mFetchUrl = isGroupRecommend ? GROUP_RECOMMEND_URL : GROUP_LIST_URL;

        // At most one request runs at a time; loading stays true until onSuccess or onFailure
        // clears it.
        if (!mGroupItemAdapter.isLoading()) {
            mGroupItemAdapter.setLoading(true);
            final HashMap<String, Object> params = new HashMap<>();
            params.put("lat", YJShareModel.getInstance().getUserLat());
            params.put("lng", YJShareModel.getInstance().getUserLng());
            params.put("page", currentPage);
            // The page size of 20 matches the size < 20 test that marks the last page.
            params.put("pageSize", 20);

            // Recommended items are requested with location and paging only.
            if (!isGroupRecommend) {
                params.put("cityId", YJShareModel.getInstance().getUserCityId());
                if (mCategoryId != 0) {
                    params.put("categoryId", mCategoryId);
                }
            }

            YJHttpClient.getInstance().get(mFetchUrl, params, YJGroupItemListModel.class, new YJHttpCompletion<YJGroupItemListModel>() {
                @Override
                public void onSuccess(YJHttpResponse response, YJGroupItemListModel model) {

                    // Page 1 replaces the list, and later pages are appended to it.
                    if (model.getPage() == 1) {
                        mGroupItemModels.clear();
                    }
                    mGroupItemModels.addAll(model.getList());

                    // Recommend mode adds a header section, so a fresh adapter is set for its first
                    // page. The calls below then act on the new adapter.
                    if (isGroupRecommend && model.getPage() == 1) {
                        mGroupItemAdapter = null;
                        mGroupItemAdapter = new GroupItemListAdapter();
                        mListView.setAdapter(mGroupItemAdapter);
                    } else {
                        mGroupItemAdapter.notifyDataSetChanged();
                    }


                    // The list is complete when the loaded count reaches the total or a page comes
                    // back short; for example, with a total of 45, pages of 20, 20 and 5 give 45
                    // items and paging stops.
                    if (mGroupItemModels.size() >= model.getTotal() || model.getSize() < 20) {
                        mGroupItemAdapter.setLoadCompleted(true);

                    }
                    mGroupItemAdapter.setLoading(false);
                    mRefreshControl.setRefreshing(false);

                    // No items in this category: fall back to the recommended list
                    if (model.getTotal() == 0 && !isGroupRecommend) {
                        isGroupRecommend = true;
                        // Restarts paging for the recommended list. Loading was cleared just
                        // above, so this call is not skipped, and it cannot repeat because
                        // isGroupRecommend is now true.
                        mGroupItemAdapter.setLoadCompleted(false);
                        mCurrentPage = 1;
                        fetchGroupItemList(mCurrentPage);
                    }


                }

                @Override
                public void onFailure(YJHttpException e) {
                    // On failure the current list stays as it is. The loading and refresh
                    // indicators are cleared, and the page counter steps back so the page is asked
                    // for again.
                    mGroupItemAdapter.setLoading(false);
                    mCurrentPage = currentPage - 1;
                    mRefreshControl.setRefreshing(false);
                }
            });
        }
    }

    /**
     * In category mode there is one section of items. In recommend mode, section 0 holds one
     * header row and section 1 holds the items. In both cases indexPath.row indexes
     * mGroupItemModels within the item section.
     */
    public class GroupItemListAdapter extends YJPagingAdapter {

        @Override
        public int getPagingSectionCount() {
            return isGroupRecommend ? 2 : 1;
        }

        @Override
        public int getPagingItemCountInSection(int section) {
            if (isGroupRecommend) {
                if (section == 0) {
                    return 1;
                } else {
                    return mGroupItemModels.size();
                }
            } else {
                return mGroupItemModels.size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreatePagingViewHolderInSection(ViewGroup parent, int section) {
            RecyclerView.ViewHolder viewHolder = null;
            if (isGroupRecommend) {
                if (section == 0) {
                    // The header row is the static no-item cell and is bound to no data.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_group_no_item, parent, false);
                    viewHolder = new YJStaticViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_group_item, parent, false);
                    viewHolder = new YJGroupItemViewHolder(view);
                }

            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_group_item, parent, false);
                viewHolder = new YJGroupItemViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindPagingViewHolder(RecyclerView.ViewHolder holder, YJSectionAdapter.IndexPath indexPath) {
            YJLog.i(indexPath);
            if (isGroupRecommend) {
                // The header row in section 0 has nothing to bind.
                if (indexPath.section != 0) {
                    YJGroupItemViewHolder viewHolder = (YJGroupItemViewHolder) holder;
                    YJGroupItemModel model = mGroupItemModels.get(indexPath.row);
                    viewHolder.updateViewHolder(model);
                }
            } else {
                YJGroupItemViewHolder viewHolder = (YJGroupItemViewHolder) holder;
                YJGroupItemModel model = mGroupItemModels.get(indexPath.row);
                viewHolder.updateViewHolder(model);
            }

        }

        @Override
        public void onPagingItemClick(RecyclerView.ViewHolder holder, YJSectionAdapter.IndexPath indexPath) {
            // Taps on the header are ignored; a tap on an item opens the detail screen with the
            // item's id as ITEM_ID.
            if (!(isGroupRecommend && indexPath.section == 0)) {
                YJGroupItemModel model = mGroupItemModels.get(indexPath.row);
                Intent intent = new Intent(getActivity(),YJGroupItemDetailActivity.class);
                intent.putExtra("ITEM_ID",model.getId());
                startActivity(intent);
            }
        }
    }
}
