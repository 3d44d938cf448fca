/*
 * Shows one tab's order list, paged from the server 20 orders at a time into mOrderItemModels and
 * drawn by OrderListAdapter inside a pull-to-refresh container. The tab position doubles as the
 * order type sent with each request. Loading is lazy: the tab the screen opened on loads once its
 * view exists, and the others load on first becoming visible; onDestroyView clears the ready and
 * loaded flags. Page 1 is fetched again on pull-to-refresh and when a detail screen returns
 * RESULT_OK. Reaching the last row asks for the next page, and the adapter's loading and
 * load-completed flags gate those scroll and pull requests.
 */
package com.dradelor.yoju.order;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.common.utils.YJLog;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.model.YJOrderListModel;
import com.dradelor.yoju.model.YJOrderStatus;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.utils.YJAppUtils;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YJOrderListFragment extends Fragment {
    /**
     * Argument keys for the tab's own position and the position the screen opened on.
     */
    private static final String CURRENT_POSITION = "CURRENT_POSITION";
    private static final String INITIAL_POSITION = "INITIAL_POSITION";

    /**
     * Marks detail screens started from a row, so onActivityResult reacts only to their results.
     */
    private static final int                   REQUEST_CODE_ORDER_DETAIL = 1;
    private              int                   mCurrentPosition;
    private              int                   mInitialPosition;
    private              LinearLayoutManager   mLayoutManager;
    /**
     * Page last requested. It is 1-based and reset to 1 whenever the list is reloaded from the
     * top.
     */
    private              int                   mCurrentPage;
    /**
     * Orders for every page loaded so far, in server order; the adapter reads rows straight from
     * it.
     */
    private       List<YJOrderDetailModel> mOrderItemModels;
    private       OrderListAdapter         mOrderListAdapter;
    @Bind(R.id.list_view)
    RecyclerView           mListView;
    @Bind(R.id.refresh_control)
    SwipeRefreshLayout     mRefreshControl;
    @Bind(R.id.empty_view)
    YJEmptyView            mEmptyView;

    /**
     * Example: opened on tab 2, page 0 gets (2, 0) and page 2 gets (2, 2), so only page 2 sees
     * equal positions.
     */
    public static YJOrderListFragment newInstance(int initialPosition, int currentPosition) {
        YJOrderListFragment fragment = new YJOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(CURRENT_POSITION, currentPosition);
        args.putInt(INITIAL_POSITION, initialPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both positions stay 0 and compare equal, so the fragment acts as the
        // opening tab.
        if (getArguments() != null) {
            mCurrentPosition = getArguments().getInt(CURRENT_POSITION);
            mInitialPosition = getArguments().getInt(INITIAL_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Fills the @Bind fields from this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the view as ready. A visibility hint that arrives before this point is ignored by
        // setUserVisibleHint, so a tab already visible by now loads here.
        isFragmentPrepare = true;
        // Each new view starts from page 1 with an empty list, so rows from a destroyed view are
        // not kept.
        mCurrentPage = 1;
        mOrderItemModels = new ArrayList<YJOrderDetailModel>();

        // The tab opened first loads here. The others are handled in setUserVisibleHint.
        if (mInitialPosition == mCurrentPosition) {
            setupOrderList();
        } else if (getUserVisibleHint()) {
            setupOrderList();
            // Marks this view as loaded so setUserVisibleHint does not set it up a second time.
            isFragmentLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The opening tab never loads through here; onViewCreated already did.
        if (mInitialPosition != mCurrentPosition) {
            if (isVisibleToUser && isFragmentPrepare && !isFragmentLoaded && !isFragmentLoading) {
                // isFragmentLoading brackets only the synchronous setup call; the network reply
                // comes later and is not covered by it.
                isFragmentLoading = true;
                setupOrderList();
                // The flag records that setup ran, not that data arrived. Later visits to this view
                // do not refetch; only pull-to-refresh or a returning detail screen does.
                isFragmentLoaded = true;
                isFragmentLoading = false;
            }
        }
    }

    /**
     * Lifecycle flags for lazy loading: view ready, setup in progress, and setup done for the
     * current view.
     */
    private boolean isFragmentPrepare = false;
    private boolean isFragmentLoading = false;
    private boolean isFragmentLoaded  = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YJLog.e("onActivityResult" + mCurrentPosition);
        if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == Activity.RESULT_OK) {
            // Posting runs the reload from the view's message queue rather than inside the result
            // callback.
            mRefreshControl.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshControl.setRefreshing(true);
                    // Clearing load-completed lets paging resume. Page 1 makes onSuccess replace
                    // the list instead of appending.
                    mOrderListAdapter.setLoadCompleted(false);
                    mCurrentPage = 1;
                    fetchOrderList(mCurrentPage);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView binds a new set.
        ButterKnife.unbind(this);
        // A new view is set up and loaded again.
        isFragmentPrepare = false;
        isFragmentLoaded = false;
    }

    private void setupOrderList() {
        // A fresh layout manager and adapter are made each time setup runs for a new view.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mOrderListAdapter = new OrderListAdapter();
        // The first page counts as loading from here, so the first layout (which shows only the
        // footer) does not ask for page 2 before page 1 is posted below.
        mOrderListAdapter.setLoading(true);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mOrderListAdapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 orders and the adapter reporting one more row after them, fully
                // showing row 20 (the last) asks for the next page. This happens unless every
                // order is in or a request is pending.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() ==
                        mListView.getAdapter().getItemCount() - 1 &&
                        !mOrderListAdapter.isLoadCompleted() &&
                        !mOrderListAdapter.isLoading()) {
                    // Marked as loading before the request goes out, so further scroll events
                    // during the request do nothing.
                    mOrderListAdapter.setLoading(true);
                    mCurrentPage++;
                    fetchOrderList(mCurrentPage);
                }
            }
        });

        mRefreshControl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a page request is pending is dropped and its spinner stopped,
                // instead of starting a second request.
                if (!mOrderListAdapter.isLoading()) {
                    mOrderListAdapter.setLoadCompleted(false);
                    mCurrentPage = 1;
                    fetchOrderList(mCurrentPage);
                } else {
                    mRefreshControl.setRefreshing(false);
                }
            }
        });

        // mCurrentPage is still 1 from onViewCreated, so this fetches the first page.
        mRefreshControl.post(new Runnable() {
            @Override
            public void run() {
                mRefreshControl.setRefreshing(true);
                fetchOrderList(mCurrentPage);
            }
        });
    }

    private void fetchOrderList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Each request carries the signed-in user's id and login token from the shared model.
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        params.put("page", page);
        // Page size 20 must match the size check in onSuccess, which treats a shorter page as the
        // last.
        params.put("pageSize", 20);
        // The tab position is the order type: 0 to 4, in the order of the activity's tab titles.
        params.put("type", mCurrentPosition);

        YJHttpClient.getInstance()
                    .get("/user/order/select", params, YJOrderListModel.class,
                         new YJHttpCompletion<YJOrderListModel>() {
                             @Override
                             public void onSuccess(YJHttpResponse response, YJOrderListModel model) {
                                 // The server's echoed page number, not mCurrentPage, decides
                                 // whether the list is replaced. Page 1 replaces the list and
                                 // hides the empty view; later pages append.
                                 if (model.getPage() == 1) {
                                     mOrderItemModels.clear();
                                     mEmptyView.setVisibility(View.GONE);
                                 }
                                 mOrderItemModels.addAll(model.getList());
                                 mOrderListAdapter.notifyDataSetChanged();

                                 // Example: a total of 45 gives pages of 20, 20 and 5; after page
                                 // 3 the list holds 45 and that page has 5 rows, so paging stops.
                                 // A page of 0 rows also shows the empty view, whose action hands
                                 // the activity to YJAppUtils.popToHomeActivity.
                                 if (mOrderItemModels.size() >= model.getTotal() ||
                                         model.getSize() < 20) {
                                     mOrderListAdapter.setLoadCompleted(true);
                                     if (model.getSize() == 0) {
                                         mEmptyView.setVisibility(View.VISIBLE);
                                         mEmptyView.setEmptyAction(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 YJAppUtils.popToHomeActivity(getActivity());
                                             }
                                         });
                                     }
                                 }

                                 // Clearing the loading flag re-enables scroll paging and
                                 // pull-to-refresh.
                                 mOrderListAdapter.setLoading(false);
                                 mRefreshControl.setRefreshing(false);
                             }

                             @Override
                             public void onFailure(YJHttpException e) {
                                 // A failed page, page 1 included, is asked for again on the next
                                 // scroll.
                                 mCurrentPage = page - 1;
                                 mOrderListAdapter.setLoading(false);
                                 mRefreshControl.setRefreshing(false);
                             }
                         });
    }

    /**
     * Feeds the one-section paging list from mOrderItemModels; the row index in each IndexPath is
     * the list index.
     */
    public class OrderListAdapter extends YJPagingAdapter {
        @Override
        public int getPagingSectionCount() { return 1; }

        @Override
        public int getPagingItemCountInSection(int section) {
            return mOrderItemModels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreatePagingViewHolderInSection(ViewGroup parent,
                                                                         int section) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.cell_order_list_item, parent, false);
            return new OrderItemViewHolder(view);
        }

        @Override
        public void onBindPagingViewHolder(RecyclerView.ViewHolder holder, YJSectionAdapter.IndexPath indexPath) {
            YJOrderDetailModel orderModel = mOrderItemModels.get(indexPath.row);
            OrderItemViewHolder viewHolder = (OrderItemViewHolder) holder;
            viewHolder.mOrderTextView.setText("订单号：" + orderModel.getOrderCn());
            viewHolder.mOrderStatusTextView.setText(orderModel.getMyStatusStr());
            viewHolder.mTotalPriceTextView.setText("合计：" + YJUtils.formatPrice(orderModel.getOrderPrice()));
            // Rows are recycled, so every view is set on each bind. The button starts hidden and
            // is shown only for STATUS_PAY or STATUS_SHOP, with a label for each.
            viewHolder.mActionBtn.setVisibility(View.GONE);

            if (YJOrderStatus.getOrderStatus(orderModel.getStatus(), orderModel.getBalance()) == YJOrderStatus.STATUS_PAY) {
                viewHolder.mActionBtn.setText("去支付");
                viewHolder.mActionBtn.setVisibility(View.VISIBLE);
            } else if (YJOrderStatus.getOrderStatus(orderModel.getStatus(), orderModel.getBalance()) == YJOrderStatus.STATUS_SHOP) {
                viewHolder.mActionBtn.setText("付余额");
                viewHolder.mActionBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mActionBtn.setVisibility(View.GONE);
            }

            // The row's order rides on the button tag so the holder's onClick knows which order to
            // pay.
            viewHolder.mActionBtn.setTag(orderModel);
            List<YJOrderDetailModel.ProductList> items = orderModel.getProductList();
            // Only the first product is shown. With no products these views are cleared.
            if (items != null && items.size() > 0) {
                YJOrderDetailModel.ProductList item = items.get(0);
                viewHolder.mItemNameTextView.setText(item.getProductTitle());
                YJImageLoadService.LoadImage(viewHolder.mItemImageView, YJUtils.imageUrlWithoutScale(item.getProductThumb()));
                viewHolder.mItemPriceTextView.setText(YJUtils.formatPrice(item.getPrice()));
                // The quantity shown is the order's count, beside the first product's title, image
                // and price.
                viewHolder.mItemAmountTextView.setText("x" + orderModel.getOrderCount());
            } else {
                viewHolder.mItemNameTextView.setText(null);
                YJImageLoadService.LoadImage(viewHolder.mItemImageView, null);
                viewHolder.mItemPriceTextView.setText(null);
                viewHolder.mItemAmountTextView.setText(null);
            }
        }

        @Override
        public void onPagingItemClick(RecyclerView.ViewHolder holder, YJSectionAdapter.IndexPath indexPath) {
            YJOrderDetailModel orderModel = mOrderItemModels.get(indexPath.row);
            // Offline orders open the offline detail screen and every other type opens the online
            // one. Both are started for a result, so a RESULT_OK return reloads page 1.
            if (orderModel.getOrderType() == YJOrderDetailModel.ORDERTYPE_offline) {
                Intent intent = new Intent(getActivity(), YJOfflineOrderDetailActivity.class);
                intent.putExtra("ORDER_ID", orderModel.getId());
                startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
            } else {
                Intent intent = new Intent(getActivity(), YJOnlineOrderDetailActivity.class);
                intent.putExtra("ORDER_ID", orderModel.getId());
                startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
            }
        }

        /**
         * Holds one row's views; the button's click handler builds the payment intent for the
         * order in its tag.
         */
        public class OrderItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.order_text_view)
            TextView       mOrderTextView;
            @Bind(R.id.order_status_text_view)
            TextView       mOrderStatusTextView;
            @Bind(R.id.item_image_view)
            NetworkImageView mItemImageView;
            @Bind(R.id.item_name_text_view)
            TextView         mItemNameTextView;
            @Bind(R.id.item_price_text_view)
            TextView         mItemPriceTextView;
            @Bind(R.id.item_amount_text_view)
            TextView         mItemAmountTextView;
            @Bind(R.id.total_price_text_view)
            TextView         mTotalPriceTextView;

            @OnClick(R.id.action_btn)
            public void onClick() {
                Float orderPrice = 0.0F;
                int orderPayType = 1;

                YJOrderDetailModel orderModel = (YJOrderDetailModel) mActionBtn.getTag();
                Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                int orderStatus = YJOrderStatus.getOrderStatus(orderModel.getStatus(), orderModel.getBalance());

                // Pay types: 1 full amount, 2 deposit part, 3 remaining balance
                if (orderModel.getOrderType() == YJOrderDetailModel.ORDERTYPE_online) {
                    orderPayType = 1;
                    orderPrice = orderModel.getOrderPrice();
                } else {
                    // Any difference between price and deposit counts as a deposit order.
                    boolean isDeposit = Math.abs(orderModel.getOrderPrice() -
                            orderModel.getDeposit()) > 0;
                    if (orderModel.getPayForm() == YJOrderDetailModel.PAYFORM_all || !isDeposit) {
                        orderPayType = 1;
                        orderPrice = orderModel.getOrderPrice();
                    } else if (orderModel.getBalance() > 0) {
                        if (orderStatus == YJOrderStatus.STATUS_PAY) {
                            orderPrice = orderModel.getOrderPrice() - orderModel.getBalance();
                            orderPayType = 2;
                        } else {
                            orderPrice = orderModel.getBalance();
                            orderPayType = 3;
                        }
                    }
                }

                // The extras carry the order id, type, pay type and amount, plus the order's
                // creation time and a flag marking the list as the caller.
                intent.putExtra("ORDER_ID", orderModel.getId());
                intent.putExtra("ORDER_TYPE", orderModel.getOrderType());
                intent.putExtra("ORDER_PAY_TYPE", orderPayType);
                intent.putExtra("ORDER_PRICE", orderPrice);
                intent.putExtra("ORDER_EXPIRE_TIME", orderModel.getCreateTime());
                intent.putExtra("ORDER_FROME_LIST", true);
                startActivity(intent);
            }

            @Bind(R.id.action_btn)
            Button mActionBtn;

            public OrderItemViewHolder(View itemView) {
                super(itemView);
                // Binds the row's views and the button click to this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
