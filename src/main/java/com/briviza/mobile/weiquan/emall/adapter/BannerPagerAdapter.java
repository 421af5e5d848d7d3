/*
 * Feeds banner items to a view pager, creating one image fragment per banner. The state-saving
 * pager base class may destroy and rebuild these fragments as pages move out of range.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briviza.mobile.weiquan.emall.bean.BestBannerItem;
import com.briviza.mobile.weiquan.emall.fragment.ImagePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    private List<BestBannerItem> banners = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Null or empty input is ignored and the previous banners stay. Otherwise the list is copied
     * into the adapter's own list. The pager is not notified here.
     */
    public void setBanners(List<BestBannerItem> list) {
        if ((list != null) && (list.size() > 0)) {
            this.banners.clear();
            this.banners.addAll(list);
        }
    }

    @Override
    public int getCount() {
        if (this.banners == null) {
            return 0;
        }
        return this.banners.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a position.
        return ImagePagerFragment.newInstance(this.banners.get(position));
    }
}
