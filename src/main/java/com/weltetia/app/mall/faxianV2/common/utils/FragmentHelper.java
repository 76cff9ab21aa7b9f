package com.weltetia.app.mall.faxianV2.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Swaps the fragment that a page shows.
 */
public class FragmentHelper {

    /**
     * Puts fragment into the view containerId under tag, in place of what it held.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Puts fragment in place of the one shown, in that one's container; with none shown, into the
     * window's content view.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        int containerId = android.R.id.content;
        List<Fragment> shown = fragmentManager.getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) != null && shown.get(i).getId() != 0) {
                containerId = shown.get(i).getId();
                break;
            }
        }
        replaceFragment(fragmentManager, fragment, containerId, tag);
    }
}
