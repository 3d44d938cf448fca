/*
 * Builds each tab's fragment from the site's base url, read at the moment the fragment is built.
 * Positions 0 to 3 each have their own page, and any other position becomes the account tab.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.exhibition.ExhibitionFragment;
import com.dradelor.yoju.group.GroupFragment;
import com.dradelor.yoju.home.HomeFragment;
import com.dradelor.yoju.mine.MineFragment;
import com.dradelor.yoju.one.OneFragment;

/** The five tabs, each a web page of the site (TabMainActivity.getBaseUrl()). */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Read per call; FragmentPagerAdapter asks getItem only for a position whose fragment does
        // not exist yet, so a base url change does not reach tabs already built.
        String baseUrl = TabMainActivity.getBaseUrl();
        switch (position) {
            case 0:
                return HomeFragment.newInstance("首页", baseUrl + "/phone/index");
            case 1:
                return GroupFragment.newInstance("团购", baseUrl + "/phone/group/list");
            case 2:
                return ExhibitionFragment.newInstance("展会", baseUrl + "/phone/zhan/list");
            case 3:
                return OneFragment.newInstance("一元购", baseUrl + "/phone/yiyuanqiang/list");
            default:
                // Reached by position 4, the last of the five counted positions.
                return MineFragment.newInstance("我的", baseUrl + "/phone/pay/order");
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem; a larger count would only add more account
        // tabs through the default branch.
        return 5;
    }
}
