/*
 * The five-tab main screen. onCreate inflates the layout, binds the views through ButterKnife,
 * applies an optional "domain" extra to the shared base URL, and fills the pager with
 * TabPagerAdapter. Tab views call onTabSelectAction with their tag, and selectTab switches the
 * page and restyles each icon and label. Back moves the task to the background, and pause and
 * resume are reported to the analytics agent.
 */
package com.dradelor.yoju;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.support.v4.content.ContextCompat;
import com.umeng.analytics.MobclickAgent;

import unnamed.TabPagerAdapter;

public class TabMainActivity extends FragmentActivity {

    /**
     * These fields are package-private so the generated binder can assign them directly.
     */
    @Bind(R.id.tabbar_item_image1)
    ImageView tabBarItemImage1;
    @Bind(R.id.tabbar_item_image2)
    ImageView tabBarItemImage2;
    @Bind(R.id.tabbar_item_image3)
    ImageView tabBarItemImage3;
    @Bind(R.id.tabbar_item_image4)
    ImageView tabBarItemImage4;
    @Bind(R.id.tabbar_item_image5)
    ImageView tabBarItemImage5;
    @Bind(R.id.tabbar_item_text1)
    TextView tabBarItemText1;
    @Bind(R.id.tabbar_item_text2)
    TextView tabBarItemText2;
    @Bind(R.id.tabbar_item_text3)
    TextView tabBarItemText3;
    @Bind(R.id.tabbar_item_text4)
    TextView tabBarItemText4;
    @Bind(R.id.tabbar_item_text5)
    TextView tabBarItemText5;

    @Bind(R.id.viewpager)
    TabViewPager viewpager;

    /**
     * Holds the tab shown before the current one; selectTab never records index 4 here.
     */
    public int previousTab = 0;
    private int currentTab = 0;
    /**
     * Static, so a "domain" extra seen in onCreate changes the value getBaseUrl returns for the
     * whole process; before that, getBaseUrl returns the default.
     */
    private static String baseUrl = "http://group.groupbuy.example";

    public static String getBaseUrl() {
        return baseUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        // Must follow setContentView because binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        String domain = this.getIntent().getStringExtra("domain");
        if (domain != null) {
            baseUrl = domain;
        }

        // With a limit of 5, pages up to five positions away from the current one are kept alive.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never finishes this activity; the whole task moves behind other apps.
            this.moveTaskToBack(true);
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onTabSelectAction(View sender) {
        // The sender's tag must be an integer string such as "2"; a non-numeric tag throws
        // NumberFormatException.
        selectTab(Integer.valueOf(sender.getTag().toString()));
    }

    /**
     * For example, going from tab 1 to 4 sets previousTab to 1, and then going from 4 to 2 leaves
     * previousTab at 1 while currentTab becomes 2.
     */
    public final void selectTab(int position) {
        // The last tab is not remembered as the previous tab
        if (currentTab != 4) {
            previousTab = currentTab;
        }

        currentTab = position;

        // false switches pages without a smooth-scroll animation.
        viewpager.setCurrentItem(currentTab, false);

        // Only the icon whose index equals position gets its selected image; a position outside
        // 0–4 leaves all five normal.
        tabBarItemImage1.setImageResource(position == 0 ? R.drawable.tab_home_selected :
                R.drawable.tab_home_normal);
        tabBarItemImage2.setImageResource(position == 1 ? R.drawable.tab_group_selected :
                R.drawable.tab_group_normal);
        tabBarItemImage3.setImageResource(position == 2 ? R.drawable.tab_exhibition_selected :
                R.drawable.tab_exhibition_normal);
        tabBarItemImage4.setImageResource(position == 3 ? R.drawable.tab_one_selected :
                R.drawable.tab_one_normal);
        tabBarItemImage5.setImageResource(position == 4 ? R.drawable.tab_mine_selected :
                R.drawable.tab_mine_normal);

        Context context = this.getApplicationContext();
        // Text colours follow the same rule, with only the label at position shown in the selected
        // colour.
        tabBarItemText1.setTextColor(ContextCompat.getColor(context, position == 0 ?
                        R.color.tab_text_selected : R.color.tab_text_normal)
        );
        tabBarItemText2.setTextColor(ContextCompat.getColor(context, position == 1 ?
                        R.color.tab_text_selected : R.color.tab_text_normal)
        );
        tabBarItemText3.setTextColor(ContextCompat.getColor(context, position == 2 ?
                        R.color.tab_text_selected : R.color.tab_text_normal)
        );
        tabBarItemText4.setTextColor(ContextCompat.getColor(context, position == 3 ?
                        R.color.tab_text_selected : R.color.tab_text_normal)
        );
        tabBarItemText5.setTextColor(ContextCompat.getColor(context, position == 4 ?
                        R.color.tab_text_selected : R.color.tab_text_normal)
        );
    }

}
