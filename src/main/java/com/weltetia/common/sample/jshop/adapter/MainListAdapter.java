/*
 * Renders a shop home page as a ListView of floors drawn from two lists joined end to end:
 * positions run through firstList, then secondList. Each item's floorType picks a view type and a
 * floor from FloorFactory. A floor is created only when ListView offers no view to recycle; it is
 * stored as the row tag and rebound on every getView. Floors of types 11 and 131 are collected so
 * that onPause can pause the carousel and MiaoSha ones and then forget all of them.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.common.sample.jshop.floor.BaseFloorItem;
import com.weltetia.common.sample.jshop.floor.CarouselFloor;
import com.weltetia.common.sample.jshop.floor.FloorFactory;
import com.weltetia.common.sample.jshop.floor.JshopMiaoShaFloor;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainListAdapter extends MySimpleAdapter {
    private List<?> firstList;
    private List<?> secondList;
    IMyActivity activity;
    /**
     * Filled in getView for types 11 and 131; only the CarouselFloor and JshopMiaoShaFloor
     * instances among them receive onPause.
     */
    private ArrayList<BaseFloorItem> pausableFloors = new ArrayList();
    private String mShopId;

    public MainListAdapter(IMyActivity activityIn, List<?> firstList, List<?> secondList, String shopId) {
        // The superclass gets firstList with no layout or bindings; getCount, getItem and getView
        // below are overridden to cover both lists.
        super(activityIn, firstList, 0, (String[])null, (int[])null);
        this.firstList = firstList;
        this.secondList = secondList;
        this.activity = activityIn;
        this.mShopId = shopId;
    }

    /**
     * A null item (a position past both lists) maps to type 0. Each type must be below
     * getViewTypeCount, as ListView requires for recycling.
     */
    public final int getItemViewType(int position) {
        JshopFloorItem item = (JshopFloorItem)this.getItem(position);
        int viewType;
        if (item != null) {
            viewType = FloorFactory.indexOfType(item.floorType);
        } else {
            viewType = 0;
        }

        return viewType;
    }

    public final int getViewTypeCount() {
        return FloorFactory.getTypeCount();
    }

    /**
     * A null list counts as size 0; for example, sizes 3 and null give 3.
     */
    public final int getCount() {
        int secondSize = 0;
        int firstSize;
        if (this.firstList != null) {
            firstSize = this.firstList.size();
        } else {
            firstSize = 0;
        }

        if (this.secondList != null) {
            secondSize = this.secondList.size();
        }

        return firstSize + secondSize;
    }

    public final Object getItem(int position) {
        int secondSize = 0;
        int firstSize;
        if (this.firstList != null) {
            firstSize = this.firstList.size();
        } else {
            firstSize = 0;
        }

        if (this.secondList != null) {
            secondSize = this.secondList.size();
        }

        Object item;
        // Example: with sizes 3 and 2, position 1 is firstList[1], position 4 is secondList[1] and
        // position 5 returns null.
        if (position < firstSize) {
            item = this.firstList.get(position);
        } else if (position < firstSize + secondSize) {
            item = this.secondList.get(position - firstSize);
        } else {
            item = null;
        }

        return item;
    }

    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    public final void onPause() {
        if(pausableFloors != null) {
            int i = 0;
            // The counter i only numbers the log line; every collected floor is visited.
            Iterator iterator = MainListAdapter.this.pausableFloors.iterator();

            while (iterator.hasNext()) {
                BaseFloorItem floor = (BaseFloorItem) iterator.next();
                int next = i + 1;
                Log.e("WK", "wkFloor des" + i);
                if (floor instanceof CarouselFloor) {
                    ((CarouselFloor) floor).onPause();
                    i = next;
                } else {
                    if (floor instanceof JshopMiaoShaFloor) {
                        ((JshopMiaoShaFloor) floor).onPause();
                    }
                    i = next;
                }
            }

            // Cleared after pausing, so each floor is paused at most once per registration.
            this.pausableFloors.clear();
        }
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MainListAdapter.ViewHolder2 holder;
        try {
            // ListView passes a convertView of the same view type, so its tag's floor fits this
            // item. A recycled view without a tag yields a null holder, and binding is skipped.
            if (convertView != null) {
                holder = (MainListAdapter.ViewHolder2)convertView.getTag();
            } else {
                holder = new MainListAdapter.ViewHolder2();
                JshopFloorItem item = (JshopFloorItem)this.getItem(position);
                holder.floor = FloorFactory.createFloor(this.activity.getThisActivity(), item);
                if(holder.floor != null) {
                    convertView = holder.floor.createView();
                    // Types 11 and 131 are registered for pausing. Type 8969 sends its tracking
                    // event only when its view is first created, not on every bind.
                    switch(item.floorType) {
                        case 11:
                        case 131:
                            pausableFloors.add(holder.floor);
                            break;
                        case 8969:
                            JDMtaUtils.sendCommonData(activity.getThisActivity(), "Shopid_AllProductsLine", "", "", activity.getThisActivity(), ShopHomeSession.getInstance().generateJDMtaPageParam(), "", "", "Shop_ShopMain", mShopId);
                            break;
                    }
                }

                // A plain empty View stands in when no floor was made. It stays untagged, so later
                // reuse binds nothing.
                if (convertView == null) {
                    convertView = new View(this.activity.getThisActivity());
                    Log.d("JshopMainListAdapter", "convertView is null ");
                }else{
                    convertView.setTag(holder);
                }
            }

            if (holder != null && holder.floor != null) {
                // Binding runs on both new and recycled rows, so the floor shows the item for the
                // current position.
                holder.floor.bindItem((JshopFloorItem)this.getItem(position));
            }
        } catch (Exception e) {
            // Any failure during creation or binding is printed, and whatever convertView holds at
            // that point is returned.
            e.printStackTrace();
        }

        return convertView;
    }

    private static final class ViewHolder2 {
        com.weltetia.common.sample.jshop.floor.BaseFloorItem floor;

        private ViewHolder2() {
        }
    }
}
