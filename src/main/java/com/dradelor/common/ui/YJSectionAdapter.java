package com.dradelor.common.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter organised in sections: each adapter position maps to an IndexPath
 * {section, row}, the section is the view type, and a tap on a row reaches onItemClick.
 */
public abstract class YJSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class IndexPath {
        public int section;
        public int row;

        public IndexPath(int section, int row) {
            this.section = section;
            this.row = row;
        }

        @Override
        public String toString() {
            return "IndexPath{section=" + section + ", row=" + row + "}";
        }
    }

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    public abstract RecyclerView.ViewHolder onCreateViewHolderInSection(ViewGroup parent, int section);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath);

    public abstract void onItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath);

    /**
     * The section and row of an adapter position, or null past the last row.
     */
    public IndexPath indexPathForPosition(int position) {
        int sectionCount = getSectionCount();
        for (int section = 0; section < sectionCount; section++) {
            int count = getItemCountInSection(section);
            if (position < count) {
                return new IndexPath(section, position);
            }
            position -= count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        int sectionCount = getSectionCount();
        for (int section = 0; section < sectionCount; section++) {
            total += getItemCountInSection(section);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        return indexPathForPosition(position).section;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderInSection(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, in case rows moved since it was bound.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(holder, indexPathForPosition(adapterPosition));
                }
            }
        });
        onBindViewHolder(holder, indexPathForPosition(position));
    }
}
