/*
 * Handles the four sort buttons on the shop's ware list. Each button sets a sortType on the
 * fragment and writes the matching sort value into the fragment's request params. The listener
 * then copies the new sortType onto the last floor when that floor is a category tab. Finally it
 * posts a SortScrollRunnable that reloads the list and scrolls to it. Pressing the comment, sale
 * or time button while it is already active returns early, so nothing reloads. The price button
 * always reloads and switches between two orders.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.corelib.utils.Log;

/**商品排序按钮的点击事件*/
final class SortButtonClickListener implements View.OnClickListener {
    final JShopHomeFloorsFragment floorsFragment;

    SortButtonClickListener(JShopHomeFloorsFragment floorsFragment) {
        this.floorsFragment = floorsFragment;
    }

    public final void onClick(View view) {
    	JShopHomeFloorsFragment fragment =floorsFragment;
        // An id that matches no case skips the switch and still reloads, with the params
        // unchanged.
        switch (view.getId()) {
            case R.id.jshop_sort_button_comment:
                if (Log.D) {
                    Log.d("JShopHomeFloorsFragment", "jshop_sort_button_comment--pressed");
                }
                // Comment sorting is tracked as sortType 0 but written to params as sort 6. The
                // other buttons write sortType itself.
                if (fragment.sortType != 0) {
                    fragment.sortType = 0;
                    try {
                        fragment.params.put("sort", "6");
                        // If put fails, the exception is only printed and the break still runs.
                        // The reload below then goes ahead with the old sort value in params,
                        // while sortType has already changed.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    return;
                }
            case R.id.jshop_sort_button_sale:
                if (Log.D) {
                    Log.d("JShopHomeFloorsFragment", "jshop_sort_button_sale--pressed");
                }
                if (fragment.sortType != 1) {
                    fragment.sortType = 1;
                    try {
                        fragment.params.put("sort", String.valueOf(fragment.sortType));
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                } else {
                    return;
                }
            case R.id.jshop_sort_button_time:
                if (Log.D) {
                    Log.d("JShopHomeFloorsFragment", "jshop_sort_button_time--pressed");
                }
                if (fragment.sortType != 5) {
                    fragment.sortType = 5;
                    try {
                        fragment.params.put("sort", String.valueOf(fragment.sortType));
                        break;
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        break;
                    }
                } else {
                    return;
                }
            case R.id.jshop_sort_button_price:
                if (Log.D) {
                    Log.d("JShopHomeFloorsFragment", "jshop_sort_button_price--pressed");
                }
                // Price toggles between two values. From any other sort it becomes 3, and each
                // further press flips 3 to 2 and 2 to 3, for example 0 -> 3 -> 2 -> 3.
                if (fragment.sortType == 3) {
                    fragment.sortType = 2;
                } else {
                    fragment.sortType = 3;
                }
                try {
                    fragment.params.put("sort", String.valueOf(fragment.sortType));
                    break;
                } catch (Exception e222) {
                    e222.printStackTrace();
                    break;
                }
        }
        // Reads the last entry of floorList, so the list must be non-empty and that entry must be
        // a JshopFloorItem or null for the cast.
        JshopFloorItem firstFloor = (JshopFloorItem) fragment.floorList.get(fragment.floorList.size() - 1);
        // Copying sortType into the category-tab floor keeps that floor's own record of the active
        // sort in step with the buttons.
        if (firstFloor instanceof JshopCateTabFloorItem) {
            ((JshopCateTabFloorItem) firstFloor).sortType = fragment.sortType;
        }
        if (fragment.shopInfo.mainActivity != null) {
            // The reload and scroll run later in SortScrollRunnable, posted with a delay of 250.
            // They are skipped if shopInfo.mainActivity is null, but sortType and params have
            // already been updated either way.
            fragment.shopInfo.mainActivity.post(new SortScrollRunnable(this, view), 250);
        }
    }
}
