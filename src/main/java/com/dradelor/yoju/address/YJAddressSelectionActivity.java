/*
 * Lists the signed-in user's saved addresses fetched from the server, marks the one whose id
 * arrived in the intent as selected, and returns an address to the caller as JSON under "model".
 * The list loads half a second after launch with the spinner shown, on pull-to-refresh, and again
 * whenever the add or edit screen returns OK. Tapping a row returns that row at once. Pressing
 * back returns the row at mSelectedIndex, and the edit button opens the modify screen with that
 * row's JSON.
 */
package com.dradelor.yoju.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收获地址列表页
 */
public class YJAddressSelectionActivity extends YJBaseActivity {

    /**
     * Shared by the add and edit launches; any OK result that bears it triggers a reload.
     */
    private static final int REQ_CODE = 0x11;

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.add_btn)
    RelativeLayout mAddBtn;
    @Bind(R.id.refresh_control)
    SwipeRefreshLayout mRefreshControl;
    @Bind(R.id.empty_view)
    YJEmptyView mEmptyView;

    /**
     * Backing list for the adapter; it is cleared and refilled in place on each successful fetch,
     * so the adapter keeps reading the same reference.
     */
    private List<YJAddressModel> mAddressModels;
    private Gson mGson;
    /**
     * Id passed in as addressId, or 0 if absent; the fetched address with this id is marked
     * selected.
     */
    private int mAddressId;
    /**
     * Row returned on back. It stays 0 when no fetched id matches, so back then returns the first
     * address.
     */
    private int mSelectedIndex;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_address_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGson = new Gson();
        mAddressModels = new ArrayList<>();
        mAddressId = getIntent().getIntExtra("addressId", 0);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(new AddressManagerAdapter());

        mRefreshControl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchAddress();
            }
        });

        // The first load goes through the delayed path so that the spinner is shown;
        // pull-to-refresh calls fetchAddress directly because the layout shows its own spinner.
        refreshAddress();
    }

    private void refreshAddress() {
        // Runs on the main thread after 500 ms, through the refresh control's handler.
        mRefreshControl.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshControl.setRefreshing(true);
                fetchAddress();
            }
        }, 500);
    }

    private void fetchAddress() {
        // The request is authenticated with the user id and login token from the shared singleton.
        HashMap<String, Object> params = new HashMap<>();
        YJShareModel shared = YJShareModel.getInstance();
        params.put("userId", shared.getUserId());
        params.put("loginToken", shared.getUserLoginToken());

        YJHttpClient.getInstance().get("/user/address/userAddress", params, YJAddressModel.class, new YJHttpCompletion<List<YJAddressModel>>() {
            @Override
            public void onSuccess(YJHttpResponse response, List<YJAddressModel> models) {
                mRefreshControl.setRefreshing(false);
                // The empty view is shown only when the server returned no addresses.
                mEmptyView.setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
                mAddressModels.clear();
                for (int i = 0; i < models.size(); i++) {
                    YJAddressModel model = models.get(i);
                    // Matching is by id. For example, with addressId 7 and fetched ids 3, 7 and 9,
                    // the second row is marked and mSelectedIndex becomes 1.
                    if (model.getId() == mAddressId) {
                        model.setSelected(true);
                        mSelectedIndex = i;
                    }
                    mAddressModels.add(model);
                }
                mListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(YJHttpException e) {
                // On failure only the spinner stops; the rows from the last successful fetch stay
                // as they were.
                mRefreshControl.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.add_btn)
    public void onClick() {
        Intent intent = new Intent(YJAddressSelectionActivity.this, YJAddressModifyActivity.class);
        // The current number of addresses is passed to the add screen as addr_count.
        intent.putExtra("addr_count", mAddressModels.size());
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {

            refreshAddress();
        }
    }

    @Override
    public void onBackPressed() {
        // The bound check covers an empty list: with no rows, 0 < 0 fails, no result is set, and
        // the caller receives the default cancelled result.
        if (mSelectedIndex < mAddressModels.size()) {
            Intent intent = new Intent();
            YJAddressModel model = mAddressModels.get(mSelectedIndex);
            intent.putExtra("model", mGson.toJson(model, YJAddressModel.class));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public class AddressManagerAdapter extends YJSectionAdapter {

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getItemCountInSection(int section) {
            return mAddressModels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderInSection(ViewGroup parent, int section) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_address_selection, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            YJAddressModel addressModel = mAddressModels.get(indexPath.row);
            // The selection mark and the default label follow the model flags; both are set on
            // every bind because holders are recycled.
            viewHolder.mSelectionImageView.setVisibility(addressModel.getSelected() ? View.VISIBLE : View.GONE);
            viewHolder.mDefaultTextView.setVisibility(addressModel.getDefault() ? View.VISIBLE : View.GONE);
            viewHolder.mUserNameTextView.setText(addressModel.getReceiverName());
            viewHolder.mPhoneTextView.setText(addressModel.getReceiverMobile());
            viewHolder.mAddressTextView.setText(addressModel.getAddress());
            // The row's IndexPath is stored on the edit button so the holder's onClick can find
            // the model; it is rewritten on every bind for the same reason.
            viewHolder.mModifyBtn.setTag(indexPath);
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath) {

            // A row tap returns that address immediately, without changing mSelectedIndex or the
            // selection mark.
            Intent intent = new Intent();
            YJAddressModel model = mAddressModels.get(indexPath.row);
            intent.putExtra("model", mGson.toJson(model, YJAddressModel.class));
            setResult(RESULT_OK, intent);
            finish();
        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.user_name_text_view)
            TextView mUserNameTextView;
            @Bind(R.id.phone_text_view)
            TextView mPhoneTextView;
            @Bind(R.id.address_text_view)
            TextView mAddressTextView;
            @Bind(R.id.modify_btn)
            ImageButton mModifyBtn;
            @Bind(R.id.selection_image_view)
            ImageView mSelectionImageView;
            @Bind(R.id.default_text_view)
            TextView mDefaultTextView;

            public AddressViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick({
                    R.id.modify_btn
            })
            public void onClick(View view) {
                // Only modify_btn is handled; the row is found through the IndexPath tag set in
                // onBindViewHolder.
                switch (view.getId()) {
                    case R.id.modify_btn: {
                        IndexPath indexPath = (IndexPath) view.getTag();
                        YJAddressModel model = mAddressModels.get(indexPath.row);
                        Intent intent = new Intent(YJAddressSelectionActivity.this, YJAddressModifyActivity.class);
                        // addr_action 1, with the row's JSON under addr_model, opens the modify
                        // screen on this address; an OK result reloads the list via
                        // onActivityResult.
                        intent.putExtra("addr_action", 1);
                        intent.putExtra("addr_model", mGson.toJson(model));
                        startActivityForResult(intent, REQ_CODE);
                        break;
                    }
                }
            }
        }
    }
}
