/*
 * RecyclerView holder that only wraps the given item view, with no bound fields or update logic.
 */
package com.dradelor.yoju.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class YJLoadingViewHolder extends RecyclerView.ViewHolder {
	public YJLoadingViewHolder(View itemView) {
		super(itemView);
	}
}
