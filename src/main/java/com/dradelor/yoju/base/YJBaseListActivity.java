/*
 * Base list screen. It supplies the activity_base_list layout, whose views the parent onCreate
 * binds into the three fields. It then gives the RecyclerView a vertical LinearLayoutManager and
 * attaches the adapter from getListAdapter. Pull-to-refresh starts disabled, and a subclass may
 * enable it and override onRefresh.
 */
package com.dradelor.yoju.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dradelor.yoju.R;

public class YJBaseListActivity extends YJBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.navi_bar)
    public YJNavigationBar mNavigationBar;

    @Bind(R.id.list_view)
    public RecyclerView mListView;

    @Bind(R.id.refresh_control)
    public SwipeRefreshLayout mRefreshControl;

    public LinearLayoutManager mLayoutManager;
    public RecyclerView.Adapter mBaseAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first, because the parent onCreate inflates the layout and binds the
        // fields used below.
        super.onCreate(savedInstanceState);

        mRefreshControl.setEnabled(false);
        mRefreshControl.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);

        // A null adapter leaves the list without one, and the caller must attach one later.
        mBaseAdapter = getListAdapter();
        if (mBaseAdapter != null) {
            mListView.setAdapter(mBaseAdapter);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_base_list;
    }

    /**
     * Subclasses return their adapter here; it is read once, during onCreate.
     */
    protected RecyclerView.Adapter getListAdapter() {
        return null;
    }

    @Override
    public void onRefresh() {

    }
}
