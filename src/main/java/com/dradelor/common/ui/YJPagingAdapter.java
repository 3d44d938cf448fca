package com.dradelor.common.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dradelor.common.R;

/**
 * Adds one trailing section holding a single loading footer after the subclass's paging sections.
 * With 2 paging sections, sections 0 and 1 hold data and section 2 holds the footer.
 */
public abstract class YJPagingAdapter extends YJSectionAdapter {

    /**
     *  是否正在加载
     */
    private boolean isLoading;

    /**
     *  是否加载完毕
     */
    private boolean isLoadCompleted;

    /**
     *  最后一个节点的 section 值
     */
    private int mLastSection;

    /**
     *  加载动画 ViewHolder
     */
    private YJLoadingViewHolder mLoadingViewHolder;


    /**
     * 获取 section 的 count 值
     *
     * @return section 的 count 值
     */
    public abstract int getPagingSectionCount();


    /**
     * 获取指定 section 中 item 的 count 值
     *
     * @param section section的位置
     * @return 指定section 中 item 的个数
     */
    public abstract int getPagingItemCountInSection(int section);


    /**
     * Return a new {@link RecyclerView.ViewHolder} for the given section, which YJSectionAdapter can
     * bind to {@link RecyclerView} items.
     *
     * @param parent The {@link ViewGroup} into which the new {@link RecyclerView.ViewHolder}'s view
     *               will be added after it is bound to an adapter position.
     * @param section The section to which this new {@link RecyclerView.ViewHolder} should be attached to.
     * @return A new RecyclerView.ViewHolder that holds a cell for the given section.
     */
    public abstract RecyclerView.ViewHolder onCreatePagingViewHolderInSection(ViewGroup parent, int section);


    /**
     * Called by RecyclerView to display the data at the specified position in a section.
     * This method should update the contents of the {@link RecyclerView.ViewHolder} to reflect the item
     * at the given position.
     *
     * @param holder The {@link RecyclerView.ViewHolder} which should be updated to represent the contents of the
     * item in the given position in a section.
     * @param indexPath The index path in a section.
     */
    public abstract void onBindPagingViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath);


    /**
     * Interface definition for a callback to be invoked when a view
     * is clicked in RecyclerView(a section).
     *
     * @param holder The {@link RecyclerView.ViewHolder} which contains the clicked item.
     * @param indexPath The index path in a section.
     */
    public abstract void onPagingItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath);


    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;

        // The holder is null until the footer is first created, but the flag is still stored.
        if (mLoadingViewHolder != null) {
            mLoadingViewHolder.setLoading(loading);
        }
    }

    public boolean isLoadCompleted() {
        return isLoadCompleted;
    }

    public void setLoadCompleted(boolean loadCompleted) {
        isLoadCompleted = loadCompleted;

        if (mLoadingViewHolder != null) {
            mLoadingViewHolder.setLoadCompleted();
        }
    }

    @Override
    public int getSectionCount() {
        // Side effect: caches the footer's section index. Other methods compare against it, so
        // getSectionCount must run before them.
        mLastSection = getPagingSectionCount();
        return mLastSection + 1;
    }

    @Override
    public int getItemCountInSection(int section) {
        // The footer section always has exactly one item.
        return (section == mLastSection) ? 1 : getPagingItemCountInSection(section);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderInSection(ViewGroup parent, int section) {

        if (section == mLastSection) {
            // One footer holder is created and reused, so setLoading and setLoadCompleted can
            // reach it later.
            if (mLoadingViewHolder == null) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_loading, parent, false);
                mLoadingViewHolder = new YJLoadingViewHolder(view);
            }
            return mLoadingViewHolder;
        }

        return onCreatePagingViewHolderInSection(parent, section);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // The footer needs no binding, because its state is pushed through the cached holder.
        if (indexPath.section != mLastSection) {
            onBindPagingViewHolder(holder, indexPath);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Clicks on the footer are dropped.
        if (indexPath.section != mLastSection) {
            onPagingItemClick(holder, indexPath);
        }
    }

    /**
     * ViewHolder 加载动画
     */
    public class YJLoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar mProgressBar;

        public YJLoadingViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }

        public void setLoading(boolean loading) {
            // Once loading is complete this call is ignored, so the spinner cannot return until
            // completion is cleared.
            if (!isLoadCompleted) {
                mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        public void setLoadCompleted() {
            // Hides the spinner whatever value was passed to the adapter's setLoadCompleted.
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
