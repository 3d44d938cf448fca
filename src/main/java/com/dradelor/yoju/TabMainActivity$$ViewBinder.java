package com.dradelor.yoju;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TabMainActivity$$ViewBinder<T extends TabMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131492969, "field 'viewpager'");
        target.viewpager = (TabViewPager) finder.castView(view, 2131492969, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, 2131492985, "field 'tabBarItemImage1'");
        target.tabBarItemImage1 = (ImageView) finder.castView(view, 2131492985, "field 'tabBarItemImage1'");
        view = (View) finder.findRequiredView(source, 2131492987, "field 'tabBarItemImage2'");
        target.tabBarItemImage2 = (ImageView) finder.castView(view, 2131492987, "field 'tabBarItemImage2'");
        view = (View) finder.findRequiredView(source, 2131492989, "field 'tabBarItemImage3'");
        target.tabBarItemImage3 = (ImageView) finder.castView(view, 2131492989, "field 'tabBarItemImage3'");
        view = (View) finder.findRequiredView(source, 2131492991, "field 'tabBarItemImage4'");
        target.tabBarItemImage4 = (ImageView) finder.castView(view, 2131492991, "field 'tabBarItemImage4'");
        view = (View) finder.findRequiredView(source, 2131492993, "field 'tabBarItemImage5'");
        target.tabBarItemImage5 = (ImageView) finder.castView(view, 2131492993, "field 'tabBarItemImage5'");
        view = (View) finder.findRequiredView(source, 2131492986, "field 'tabBarItemText1'");
        target.tabBarItemText1 = (TextView) finder.castView(view, 2131492986, "field 'tabBarItemText1'");
        view = (View) finder.findRequiredView(source, 2131492988, "field 'tabBarItemText2'");
        target.tabBarItemText2 = (TextView) finder.castView(view, 2131492988, "field 'tabBarItemText2'");
        view = (View) finder.findRequiredView(source, 2131492990, "field 'tabBarItemText3'");
        target.tabBarItemText3 = (TextView) finder.castView(view, 2131492990, "field 'tabBarItemText3'");
        view = (View) finder.findRequiredView(source, 2131492992, "field 'tabBarItemText4'");
        target.tabBarItemText4 = (TextView) finder.castView(view, 2131492992, "field 'tabBarItemText4'");
        view = (View) finder.findRequiredView(source, 2131492994, "field 'tabBarItemText5'");
        target.tabBarItemText5 = (TextView) finder.castView(view, 2131492994, "field 'tabBarItemText5'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.tabBarItemImage1 = null;
        target.tabBarItemImage2 = null;
        target.tabBarItemImage3 = null;
        target.tabBarItemImage4 = null;
        target.tabBarItemImage5 = null;
        target.tabBarItemText1 = null;
        target.tabBarItemText2 = null;
        target.tabBarItemText3 = null;
        target.tabBarItemText4 = null;
        target.tabBarItemText5 = null;
    }
}
