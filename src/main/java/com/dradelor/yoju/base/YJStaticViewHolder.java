/*
 * Concrete ViewHolder that only wraps the given item view and adds no fields or behavior.
 */
package com.dradelor.yoju.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public  class  YJStaticViewHolder extends RecyclerView.ViewHolder{
    public  YJStaticViewHolder(View itemview){
        super(itemview);
    }
}
