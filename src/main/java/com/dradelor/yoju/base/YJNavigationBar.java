/*
 * Custom title bar that inflates layout_navi_bar into itself. It exposes its left and right
 * buttons, title, bottom separator and gradient layer as public fields, and reads its starting
 * look from the YJNavigationBar XML attributes. Each item shows either text or a background image:
 * text setters clear the background, icon setters clear the text, and the last call wins. The
 * constructor applies the title before the title image and the text before the icon, so when XML
 * sets both, the image or icon is shown.
 */
package com.dradelor.yoju.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelor.yoju.R;

public class YJNavigationBar extends RelativeLayout {

    public Button naviBarLeftItem;
    public Button naviBarRightItem;
    public TextView naviBarTitleView;
    public View naviBarSeparator;
    public View naviGradientBackground;

    public YJNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this bar as root attaches the layout's children to it, so view is the bar
        // itself and the lookups below search those children.
        View view = View.inflate(context, R.layout.layout_navi_bar, this);
        // The empty listener makes the bar clickable, so taps on it are consumed here instead of
        // reaching views beneath it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        naviBarLeftItem = (Button) view.findViewById(R.id.navi_bar_left_item);
        naviBarRightItem = (Button) view.findViewById(R.id.navi_bar_right_item);
        naviBarTitleView = (TextView) view.findViewById(R.id.navi_bar_title_view);
        naviBarSeparator = view.findViewById(R.id.navi_bar_separator);
        naviGradientBackground = view.findViewById(R.id.gradient_background);

        // Attributes missing from XML take the defaults passed to each getter. Resource ids
        // default to 0, which every setter below treats as unset.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.YJNavigationBar, 0, 0);
        try {
            String title = ta.getString(R.styleable.YJNavigationBar_yj_title);
            int titleImage = ta.getResourceId(R.styleable.YJNavigationBar_yj_titleImage, 0);
            String leftItemText = ta.getString(R.styleable.YJNavigationBar_yj_leftItemText);
            String rightItemText = ta.getString(R.styleable.YJNavigationBar_yj_rightItemText);
            int leftItemIcon = ta.getResourceId(R.styleable.YJNavigationBar_yj_leftItemIcon, 0);
            int rightItemIcon = ta.getResourceId(R.styleable.YJNavigationBar_yj_rightItemIcon, 0);
            int leftItemIndictor = ta.getResourceId(R.styleable.YJNavigationBar_yj_leftItemIndictor, 0);
            int rightItemIndictor = ta.getResourceId(R.styleable.YJNavigationBar_yj_rightItemIndictor, 0);
            // The separator shows unless XML turns it off, and the gradient layer stays hidden
            // unless XML turns it on.
            boolean showBottomSeparator = ta.getBoolean(R.styleable.YJNavigationBar_yj_showBottomSeparator, true);
            // Both tints default to the same navi_bar_item_tint_color resource.
            int itemTintColor = ta.getColor(R.styleable.YJNavigationBar_yj_itemTintColor, ContextCompat.getColor(context, R.color.navi_bar_item_tint_color));
            int titleTintColor = ta.getColor(R.styleable.YJNavigationBar_yj_titleTintColor, ContextCompat.getColor(context, R.color.navi_bar_item_tint_color));
            boolean showGradientBackround = ta.getBoolean(R.styleable.YJNavigationBar_yj_showGradientBackground, false);
            setTitle(title);
            setTitleImage(titleImage);
            setLeftItemText(leftItemText);
            setRightItemText(rightItemText);
            setLeftItemIcon(leftItemIcon);
            setRightItemIcon(rightItemIcon);
            setLeftItemIndictor(leftItemIndictor);
            setRightItemIndictor(rightItemIndictor);
            setShowBottomSeparator(showBottomSeparator);
            setShowGradientBackground(showGradientBackround);
            setItemTintColor(itemTintColor);
            setTitleTintColor(titleTintColor);
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            ta.recycle();
        }
    }

    /**
     * A null title leaves the current text and background unchanged. A non-null title removes any
     * title image.
     */
    public void setTitle(String title) {
        if (title != null) {
            naviBarTitleView.setText(title);
            naviBarTitleView.setBackgroundResource(0);
        }
    }

    /**
     * Id 0 is ignored, so this cannot clear an image; passing a string to setTitle does that.
     */
    public void setTitleImage(@DrawableRes int resId) {
        if (resId != 0) {
            naviBarTitleView.setText("");
            naviBarTitleView.setBackgroundResource(resId);
        }
    }

    /**
     * Same text-or-image rule as the title: null is ignored and a non-null text removes the
     * background image.
     */
    public void setLeftItemText(String text) {
        if (text != null) {
            naviBarLeftItem.setText(text);
            naviBarLeftItem.setBackgroundResource(0);
        }
    }

    public void setRightItemText(String text) {
        if (text != null) {
            naviBarRightItem.setText(text);
            naviBarRightItem.setBackgroundResource(0);
        }
    }

    /**
     * 0 is ignored, and a real id replaces the text with the drawable as background.
     */
    public void setLeftItemIcon(@DrawableRes int resId) {
        if (resId != 0) {
            naviBarLeftItem.setText("");
            naviBarLeftItem.setBackgroundResource(resId);
        }
    }

    public void setRightItemIcon(@DrawableRes int resId) {
        if (resId != 0) {
            naviBarRightItem.setText("");
            naviBarRightItem.setBackgroundResource(resId);
        }
    }

    /**
     * Puts the drawable in the right slot, after the text. This clears any left, top or bottom
     * compound drawable. An id of 0 is ignored.
     */
    public void setLeftItemIndictor(@DrawableRes int resId) {
        if (resId != 0) {
            naviBarLeftItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
    }

    public void setRightItemIndictor(@DrawableRes int resId) {
        if (resId != 0) {
            naviBarRightItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
     */
    public void setShowBottomSeparator(boolean show) {
        naviBarSeparator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowGradientBackground(boolean show) {
        naviGradientBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Tints only the text. Icons set as backgrounds keep their own colors.
     */
    public void setItemTintColor(int color) {
        naviBarLeftItem.setTextColor(color);
        naviBarRightItem.setTextColor(color);
    }

    public void setTitleTintColor(int color) {
        naviBarTitleView.setTextColor(color);
    }

    public void setLeftItemClickListener(OnClickListener l) {
        naviBarLeftItem.setOnClickListener(l);
    }

    public void setRightItemClickListener(OnClickListener l) {
        naviBarRightItem.setOnClickListener(l);
    }

    // The gradient fades out as the solid background becomes opaque
    public void setBackgroundAlpha(int a) {
        // mutate gives this bar's background its own drawable state, so the alpha does not spread
        // to other views sharing that drawable.
        getBackground().mutate().setAlpha(a);
        // The expected range of a is 0 to 255. For example, a = 0 leaves the background
        // transparent and the gradient at 1.0, a = 255 gives an opaque background and gradient 0,
        // and a = 51 gives gradient alpha 0.8.
        naviGradientBackground.setAlpha(1.0f - a / 255.f);
    }
}
