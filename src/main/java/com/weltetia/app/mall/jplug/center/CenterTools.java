/*
 * Sorts plug-center entries by their plugOrder field and decides whether an in-use center entry
 * needs downloading by comparing it with the plugs the plug manager reports as installed. The sort
 * is static and works in place on any list of CenterPlug. The download check needs the PlugManager
 * given to the constructor.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.app.mall.plug.framework.plugCenter.IPlugCenterManager;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({"rawtypes","unchecked"})
public class CenterTools {
    @SuppressWarnings({"FieldCanBeLocal","unused"})
    private static final String TAG = "CenterTools";

    private IPlugCenterManager plugCenterManager;
    private PlugManager plugManager;

    public CenterTools(PlugManager plugManager, IPlugCenterManager plugCenterManager) {
        this.plugCenterManager = plugCenterManager;
        this.plugManager = plugManager;
    }

    // Stable ascending insertion sort: the strict less-than keeps equal orders in their first
    // order. For orders [3,1,2], j=1 shifts 3 right to give [1,3,2], then j=2 shifts 3 again to
    // give [1,2,3]. Null, empty and one-element lists are left alone.
    public static void sortPlugOrder(ArrayList centerPlugList) {
        if (centerPlugList != null && centerPlugList.size() > 0) {
            CenterPlug temPlug;
            int i;
            for (int j = 1, size = centerPlugList.size(); j < size; j++) {
                temPlug = (CenterPlug) centerPlugList.get(j);
                i = j - 1;
                while (i >= 0 && temPlug.plugOrder < ((CenterPlug) centerPlugList.get(i)).plugOrder) {
                    centerPlugList.set(i + 1, centerPlugList.get(i));
                    i--;
                }
                centerPlugList.set(i + 1, temPlug);
            }
        }
    }

    /**
     * 插件是否需要下载
     */
    public boolean isNeedDownload(CenterPlug centerplug, Context context){
        // Entries whose isUsed is not 1 never need a download.
        if(centerplug != null && centerplug.isUsed == 1){
            ArrayList plugList = plugManager.getPlugList();
            if(plugList != null && plugList.size() > 0){
                PlugItem item;
                for(Iterator it = plugList.iterator(); it.hasNext();){
                    item = (PlugItem)it.next();
                    // Returns true at the first installed plug with the same id but a different
                    // version string. TextUtils.equals counts two nulls as equal. A plug that is
                    // not installed at all gives false.
                    if(TextUtils.equals(item.plugId,centerplug.plugId)){
                        if(!TextUtils.equals(item.version,centerplug.version)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
