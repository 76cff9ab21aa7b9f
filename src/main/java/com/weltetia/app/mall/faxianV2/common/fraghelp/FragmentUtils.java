/*
 * Helpers that read a support FragmentManager's added fragments through reflection and pick a
 * visible one from them.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentUtils {
    public static ArrayList<Fragment> getAddedFragments(FragmentManager fm) {
        // Stays null when fm is null or the field lookup fails; otherwise callers get a new list
        // holding the entries, not the manager's own list.
        ArrayList<Fragment> fragments = null;
        if (fm != null) {
            try {
                // read the manager's private list of added fragments
                Field field = fm.getClass().getDeclaredField("mAdded");
                field.setAccessible(true);
                fragments = new ArrayList<Fragment>();
                fragments.addAll((ArrayList<Fragment>) field.get(fm));
            } catch (Exception e) {
            }
        }
        return fragments;
    }

    public static Fragment findVisibleFragment(FragmentManager fm) {
        List<Fragment> fragments = getAddedFragments(fm);
        if (fragments != null) {
            // Scans backward, so among several visible fragments the one latest in the list is
            // returned; null when none is visible or the list is unavailable.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }
}
