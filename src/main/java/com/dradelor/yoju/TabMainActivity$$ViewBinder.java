/*
 * A ButterKnife binder for TabMainActivity. bind looks up eleven views by id in source (the view
 * pager, five tab icons and five tab labels) and assigns each to the matching package-private
 * field of the target. findRequiredView throws, naming the field, when an id is absent, and unbind
 * sets every one of those fields back to null.
 */
package com.dradelor.yoju;

import android.view.View;

import butterknife.ButterKnife;

public class TabMainActivity$$ViewBinder<T extends TabMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup before the cast into the field.
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        // castView infers its target type from the field, here TabViewPager, so a layout view of
        // another type fails at this cast.
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tabbar_item_image1, "field 'tabBarItemImage1'");
        target.tabBarItemImage1 = finder.castView(view, R.id.tabbar_item_image1, "field 'tabBarItemImage1'");
        view = finder.findRequiredView(source, R.id.tabbar_item_image2, "field 'tabBarItemImage2'");
        target.tabBarItemImage2 = finder.castView(view, R.id.tabbar_item_image2, "field 'tabBarItemImage2'");
        view = finder.findRequiredView(source, R.id.tabbar_item_image3, "field 'tabBarItemImage3'");
        target.tabBarItemImage3 = finder.castView(view, R.id.tabbar_item_image3, "field 'tabBarItemImage3'");
        view = finder.findRequiredView(source, R.id.tabbar_item_image4, "field 'tabBarItemImage4'");
        target.tabBarItemImage4 = finder.castView(view, R.id.tabbar_item_image4, "field 'tabBarItemImage4'");
        view = finder.findRequiredView(source, R.id.tabbar_item_image5, "field 'tabBarItemImage5'");
        target.tabBarItemImage5 = finder.castView(view, R.id.tabbar_item_image5, "field 'tabBarItemImage5'");
        view = finder.findRequiredView(source, R.id.tabbar_item_text1, "field 'tabBarItemText1'");
        target.tabBarItemText1 = finder.castView(view, R.id.tabbar_item_text1, "field 'tabBarItemText1'");
        view = finder.findRequiredView(source, R.id.tabbar_item_text2, "field 'tabBarItemText2'");
        target.tabBarItemText2 = finder.castView(view, R.id.tabbar_item_text2, "field 'tabBarItemText2'");
        view = finder.findRequiredView(source, R.id.tabbar_item_text3, "field 'tabBarItemText3'");
        target.tabBarItemText3 = finder.castView(view, R.id.tabbar_item_text3, "field 'tabBarItemText3'");
        view = finder.findRequiredView(source, R.id.tabbar_item_text4, "field 'tabBarItemText4'");
        target.tabBarItemText4 = finder.castView(view, R.id.tabbar_item_text4, "field 'tabBarItemText4'");
        view = finder.findRequiredView(source, R.id.tabbar_item_text5, "field 'tabBarItemText5'");
        target.tabBarItemText5 = finder.castView(view, R.id.tabbar_item_text5, "field 'tabBarItemText5'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to the layout views.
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
