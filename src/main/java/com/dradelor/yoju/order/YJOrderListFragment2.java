/*
 * Shows a paged list of orders by giving YJPagingFragment a request config and an adapter.
 * getPagingRequestConfig builds the query for "/user/order/select" from the shared user id and
 * login token plus the position passed at construction, and has results parsed as
 * YJOrderDetailModel. The adapter puts every loaded model in a single section, with each row
 * inflated from cell_order_list_item into an OrderItemViewHolder2. Each row's action button opens
 * WXPayEntryActivity.
 */
package com.dradelor.yoju.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradelor.common.model.YJPagingRequestConfig;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.common.ui.YJPagingFragment;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.yoju.R;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import java.util.HashMap;

/**
 * Android lint flags fragments with non-default constructors, and this class has one, so that
 * check is suppressed here.
 */
@SuppressLint("ValidFragment")
public class YJOrderListFragment2 extends YJPagingFragment {

    /**
     * The constructor's position, sent as the "type" request parameter; the type argument goes
     * only to the superclass.
     */
    private int mCurrentPosition;

    public YJOrderListFragment2(int type, int position) {
        super(type, position);
        this.mCurrentPosition = position;
    }

    @Override
    public YJPagingRequestConfig getPagingRequestConfig() {
        // Each call reads the user id and token from YJShareModel again, so every request carries
        // the values current at that moment.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", YJShareModel.getInstance().getUserId());
        requestParams.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        requestParams.put("type", this.mCurrentPosition);

        YJPagingRequestConfig requestConfig = new YJPagingRequestConfig();
        requestConfig.setRequestUrl("/user/order/select");
        requestConfig.setRequestParams(requestParams);
        requestConfig.setParseClass(YJOrderDetailModel.class);

        return requestConfig;
    }

    @Override
    public YJPagingAdapter getPagingAdapter() {

        return new YJPagingAdapter() {
            @Override
            public int getPagingSectionCount() {
                return 1;
            }

            @Override
            public int getPagingItemCountInSection(int section) {
                // Rows match the size of getPagingModels(); for example, with 20 models loaded,
                // section 0 has 20 rows.
                return getPagingModels().size();
            }

            @Override
            public RecyclerView.ViewHolder onCreatePagingViewHolderInSection(ViewGroup parent, int section) {
                // attachToRoot is false because the RecyclerView adds the row itself; parent is
                // passed only so the row's layout params are resolved.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_order_list_item, parent, false);
                return new OrderItemViewHolder2(view);
            }

            @Override
            public void onBindPagingViewHolder(RecyclerView.ViewHolder viewHolder, YJSectionAdapter.IndexPath indexPath) {

            }

            @Override
            public void onPagingItemClick(RecyclerView.ViewHolder viewHolder, YJSectionAdapter.IndexPath indexPath) {

            }
        };
    }



    /**
     * Declared as a non-static inner class so onClick can reach the fragment's getActivity and
     * startActivity.
     */
    public class OrderItemViewHolder2 extends RecyclerView.ViewHolder {

        @Bind(R.id.order_text_view)
        TextView mOrderTextView;
        @Bind(R.id.order_status_text_view)
        TextView mOrderStatusTextView;
        @Bind(R.id.item_image_view)
        ImageView mItemImageView;
        @Bind(R.id.item_name_text_view)
        TextView mItemNameTextView;
        @Bind(R.id.item_price_text_view)
        TextView mItemPriceTextView;
        @Bind(R.id.item_amount_text_view)
        TextView mItemAmountTextView;
        @Bind(R.id.total_price_text_view)
        TextView mTotalPriceTextView;
        @Bind(R.id.action_btn)
        Button mActionBtn;

        public OrderItemViewHolder2(View itemView) {
            super(itemView);
            // Fills the @Bind fields and the button's click handler from itemView; they stay null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.action_btn)
        public void onClick() {

            // Every row opens the same screen with no extras, whichever row was tapped.
            Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
            startActivity(intent);
        }

    }
}
