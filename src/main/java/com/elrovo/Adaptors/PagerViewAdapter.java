/*
 * Supplies a fixed set of four date pages to a ViewPager. Position 0 maps to FragementDate1,
 * position 1 to FragementDate2, and so on up to FragementDate4.
 */
package com.elrovo.Adaptors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elrovo.Fragment.FragementDate1;
import com.elrovo.Fragment.FragementDate2;
import com.elrovo.Fragment.FragementDate3;
import com.elrovo.Fragment.FragementDate4;

public class PagerViewAdapter extends FragmentPagerAdapter {

    public PagerViewAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new FragementDate1();

            case 1:
                return new FragementDate2();

            case 2:
                return new FragementDate3();

            case 3:
                return new FragementDate4();

        }
        // Not reached while getCount returns 4, since the pager only asks for positions 0 to 3.
        return null;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem, or the pager would receive null for a
        // page.
        return 4;
    }
}
