/*
 * Copies the fragments a support FragmentManager keeps in its private mAdded field, read through
 * reflection, into a new list the caller can change freely.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class FragmentReflect {
    // 通过反射读取 FragmentManager 中已添加的 fragment 列表
    public static ArrayList<Fragment> getAddedFragments(FragmentManager fm) {
        ArrayList<Fragment> addedFrags = null;
        try {
            if(fm != null){
                // Looked up on the manager's runtime class. Any exception here is swallowed, and
                // null is returned, as it is for a null manager.
                Field frageStates = fm.getClass().getDeclaredField("mAdded");
                frageStates.setAccessible(true);
                addedFrags = new ArrayList<>();
                addedFrags.addAll((ArrayList<Fragment>)frageStates.get(fm));
            }

        } catch (Exception e) {}
        return addedFrags;
    }
}
