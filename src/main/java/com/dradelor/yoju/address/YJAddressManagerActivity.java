/*
 * Shows the user's saved addresses in a single-section pull-to-refresh list and lets each row be
 * set as default, edited or deleted. Every change is a request through YJHttpClient and ends in
 * fetchAddress. That method refills mAddressModels, the one list the adapter reads, and redraws
 * the rows. Adding and editing open YJAddressModifyActivity under REQ_CODE, and a RESULT_OK reply
 * triggers a delayed reload. Deleting the default address first promotes another address, chosen
 * from the list after sorting it with the id comparator.
 */
package com.dradelor.yoju.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.common.ui.YJProgressDialog;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.common.ui.YJToast;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJAddressModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class YJAddressManagerActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.add_btn)
    RelativeLayout mAddBtn;
    @Bind(R.id.empty_view)
    YJEmptyView mEmptyView;
    @Bind(R.id.refresh_control)
    SwipeRefreshLayout mRefreshControl;

    /**
     * Add and modify both use this code, so onActivityResult treats their results the same way.
     */
    private static final int REQ_CODE = 17;
    /**
     * Created once in onCreate and afterwards only cleared, refilled or sorted in place. The
     * adapter and the click handlers therefore always read the same instance, and row positions
     * index directly into it.
     */
    private List<YJAddressModel> mAddressModels;

    /**
     * Exposes mAddressModels as one section with one row per address. It keeps no copy, so rows
     * match the list after each notifyDataSetChanged.
     */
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
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.cell_address_manager, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, IndexPath indexPath) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            YJAddressModel item = mAddressModels.get(indexPath.row);
            viewHolder.mUserNameTextView.setText(item.getReceiverName());
            viewHolder.mPhoneTextView.setText(item.getReceiverMobile());
            viewHolder.mAddressTextView.setText(item.getAddress());
            viewHolder.mDefaultBtn.setSelected(item.getDefault());
            // Each button carries its row's IndexPath so the shared click handler can find the
            // model. When a recycled holder is rebound, these tags are overwritten with the new
            // position.
            viewHolder.mDefaultBtn.setTag(indexPath);
            viewHolder.mModifyBtn.setTag(indexPath);
            viewHolder.mDeleteBtn.setTag(indexPath);
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath) {

        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {

            @Bind({R.id.user_name_text_view})
            TextView mUserNameTextView;
            @Bind(R.id.phone_text_view)
            TextView mPhoneTextView;
            @Bind(R.id.address_text_view)
            TextView mAddressTextView;
            @Bind(R.id.default_btn)
            Button mDefaultBtn;
            @Bind(R.id.modify_btn)
            Button mModifyBtn;
            @Bind(R.id.delete_btn)
            Button mDeleteBtn;

            public AddressViewHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields and attaches the three button listeners for this row.
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R.id.default_btn, R.id.modify_btn, R.id.delete_btn})
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.default_btn: {
                        // The tag's row is the model's index in mAddressModels as of the last
                        // bind.
                        IndexPath indexPath = (IndexPath) view.getTag();
                        YJAddressModel item = mAddressModels.get(indexPath.row);
                        // Tapping an address that is already the default sends no request.
                        if (!item.getDefault()) {
                            setDefaultAddress(item, true);
                        }
                    }
                        break;
                    case R.id.modify_btn: {
                        IndexPath indexPath = (IndexPath) view.getTag();
                        YJAddressModel item = mAddressModels.get(indexPath.row);
                        Gson gson = new Gson();
                        Intent intent = new Intent(YJAddressManagerActivity.this, YJAddressModifyActivity.class);
                        // The model travels as JSON together with action flag 1. The editor's
                        // result returns through onActivityResult under REQ_CODE.
                        intent.putExtra("addr_action", 1);
                        intent.putExtra("addr_model", gson.toJson(item));
                        startActivityForResult(intent, REQ_CODE);
                    }
                        break;
                    case R.id.delete_btn: {
                        IndexPath indexPath = (IndexPath) view.getTag();
                        final YJAddressModel item = mAddressModels.get(indexPath.row);
                        // Deletion waits for confirmation. The negative button has no listener, so
                        // it only closes the dialog. item is final so the callback deletes the row
                        // that was tapped.
                        new AlertDialog.Builder(YJAddressManagerActivity.this)
                                .setTitle("确定要删除？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAddress(item);
                                    }
                                })
                                .show();
                    }
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(new AddressManagerAdapter());

        mAddressModels = new ArrayList<>();

        // A pull gesture already shows the spinner, so this calls fetchAddress directly.
        // refreshAddress, by contrast, turns the spinner on itself.
        mRefreshControl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchAddress();
            }
        });

        refreshAddress();
    }

    private void refreshAddress() {
        // Runs 500 ms later on the UI thread through the refresh view. A load started from code
        // has no pull gesture, so the spinner is switched on by hand before fetching.
        mRefreshControl.postDelayed(new Runnable() {
            public void run() {
                mRefreshControl.setRefreshing(true);

                fetchAddress();
            }
        }, 500);
    }

    private void fetchAddress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/address/userAddress", params, YJAddressModel.class, new YJHttpCompletion<List<YJAddressModel>>() {
            @Override
            public void onSuccess(YJHttpResponse response, List<YJAddressModel> model) {
                mRefreshControl.setRefreshing(false);
                // The empty view shows only when the server returns zero addresses.
                mEmptyView.setVisibility(model.isEmpty() ? View.VISIBLE : View.GONE);
                // Contents are replaced rather than the list reassigned, keeping the instance the
                // adapter reads.
                mAddressModels.clear();
                mAddressModels.addAll(model);
                mListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(YJHttpException e) {
                // On failure the previous rows stay as they were; only the spinner stops.
                mRefreshControl.setRefreshing(false);
            }
        });
    }

    /**
     * Marks model as default on the server, then reloads so every row's default flag comes from
     * the server. hasTip is true for a user tap, which gets a progress dialog and a toast. It is
     * false after a delete, whose own dialog and toast were already shown.
     */
    private void setDefaultAddress(final YJAddressModel model, final boolean hasTip) {
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        if (hasTip) {
            progressDialog.showMessage("正在设置默认地址...");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        params.put("addressType", 0);
        params.put("addressId", model.getId());
        // Always sends isDefault 1. This method only sets a default and never clears one.
        params.put("isDefault",1);
        YJHttpClient.getInstance().post("/user/address/save", params, Object.class, new YJHttpCompletion<Object>() {
            @Override
            public void onSuccess(YJHttpResponse response, Object model) {
                if (hasTip) {
                    progressDialog.dismiss();
                    YJToast.show("设置默认成功");
                }
                fetchAddress();
            }

            @Override
            public void onFailure(YJHttpException e) {
                // dismiss runs even when hasTip is false and the dialog was never shown.
                progressDialog.dismiss();
                YJHttpError.showError(e);
            }
        });
    }

    /**
     * Sorts mAddressModels in place with the id comparator, rebinds the rows to that order and
     * returns the first element, or null for an empty list. Callers afterwards see the sorted order.
     */
    private YJAddressModel getLastAddress() {
        YJAddressModel model = null;
        if (mAddressModels != null && mAddressModels.size() > 0) {
            YJAddressModel.YJAddressModelIdComparator cmp = new YJAddressModel.YJAddressModelIdComparator();
            Collections.sort(mAddressModels, cmp);
            mListView.getAdapter().notifyDataSetChanged();
            model = mAddressModels.get(0);
        }
        return model;
    }

    /**
     * The deleted address is still in mAddressModels, because the list is only reloaded
     * afterwards. Once getLastAddress has sorted it to the front, the next candidate is index 1.
     * Example: sorted ids [d, a, b] with d deleted makes a the default. If d is the only entry,
     * there is nothing to promote and the list is just reloaded.
     */
    private void changeDefault() {
        if (mAddressModels.size() > 1) {
            YJAddressModel nextModel = mAddressModels.get(1);
            setDefaultAddress(nextModel, false);
        } else {
            fetchAddress();
        }
    }

    /**
     * Deletes the address on the server after the user confirms. On success, a default address is
     * replaced through getLastAddress, changeDefault or setDefaultAddress, each of which ends in
     * fetchAddress. A non-default address leads straight to a reload. On failure the list is left
     * unchanged.
     */
    private void deleteAddress(final YJAddressModel addressModel) {
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在删除...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        params.put("addressId", addressModel.getId());
        YJHttpClient.getInstance().post("/user/address/delete", params, Object.class, new YJHttpCompletion<Object>() {
            @Override
            public void onSuccess(YJHttpResponse response, Object model) {
                progressDialog.dismiss();
                YJToast.show("删除成功");

                //如果删除的是默认，需要将最新添加的地址设为默认，如果没有需要重新拉取
                if (addressModel.getDefault()) {
                    // getLastAddress sorts mAddressModels, which still holds the deleted address,
                    // and returns the front row. Sorting also reorders the visible rows.
                    YJAddressModel lastModel = getLastAddress();
                    // The newest address that is not the deleted one is promoted.
                    if (lastModel.getId() == addressModel.getId()) {
                        changeDefault();
                    } else {
                        setDefaultAddress(lastModel, false);
                    }
                } else {
                    fetchAddress();
                }

            }

            @Override
            public void onFailure(YJHttpException e) {
                progressDialog.dismiss();
                YJHttpError.showError(e);
            }
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_address_manager;
    }

    @OnClick(R.id.add_btn)
    public void onClick() {
        Intent intent = new Intent(this, YJAddressModifyActivity.class);
        // Passes the current number of addresses to the editor screen.
        intent.putExtra("addr_count", mAddressModels.size());
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled results, are ignored. A successful add or
        // modify reloads through refreshAddress with the spinner shown.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            //操作成功后，需要同步下地址
            refreshAddress();
        }
    }
}
