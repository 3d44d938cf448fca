/*
 * A placeholder view that inflates an image, a title and an action button, and fills them from the
 * yj_emptyImage, yj_emptyTitle and yj_emptyActionTitle attributes. Any attribute left out keeps
 * the inflated layout's own content, except the action title, whose absence removes the button.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelor.common.R;

public class YJEmptyView extends RelativeLayout {

    private Button mEmptyActionBtn;

    public YJEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_empty_view, this);
        ImageView emptyImageView = (ImageView) view.findViewById(R.id.empty_image_view);
        TextView emptyTitleTextView = (TextView) view.findViewById(R.id.empty_title_text_view);
        mEmptyActionBtn = (Button) view.findViewById(R.id.empty_action_btn);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YJEmptyView, 0, 0);

        try {
            // A resource id of 0 means the attribute was not given, so the layout's own image
            // stays.
            int emptyResId = typedArray.getResourceId(R.styleable.YJEmptyView_yj_emptyImage, 0);
            String emptyTitle = typedArray.getString(R.styleable.YJEmptyView_yj_emptyTitle);
            String emptyActionTitle = typedArray.getString(R.styleable.YJEmptyView_yj_emptyActionTitle);

            if (emptyResId != 0) {
                emptyImageView.setImageResource(emptyResId);
            }

            if (emptyTitle != null) {
                emptyTitleTextView.setText(emptyTitle);
            }

            if (emptyActionTitle != null) {
                mEmptyActionBtn.setText(emptyActionTitle);
            } else {
                // GONE, not INVISIBLE, so the button also takes no space in the layout.
                mEmptyActionBtn.setVisibility(GONE);
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 设置操作按钮的点击事件
     *
     * @param listener 点击监听器，为 null 时不做处理
     */
    public void setEmptyAction(OnClickListener listener) {
        // A null listener is ignored, so an earlier listener cannot be removed through this
        // method; the listener fires only if the button is shown, which needs yj_emptyActionTitle.
        if (listener != null) {
            mEmptyActionBtn.setOnClickListener(listener);
        }
    }
}
