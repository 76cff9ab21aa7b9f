package com.weltetia.app.mall.select;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONException;

/**
 * 更新tab的任务
 */
final class UpdateTabsTask implements Runnable {
    final BannerLoadListener holder;
    final JSONArrayPoxy tabData;

    UpdateTabsTask(BannerLoadListener holder, JSONArrayPoxy tabData) {
        this.holder = holder;
        this.tabData = tabData;
    }

    /**
     * Reads and writes views, so it has to run on the UI thread.
     */
    @Override
    public void run() {

        holder.activity.errorLayout.setVisibility(View.INVISIBLE);
        holder.activity.titleText.setText(holder.activity.title);
        // tabCount follows the server array and can be larger than the number of radio buttons.
        holder.activity.tabCount = tabData.length();
        int firstId = -1;

        for (int tab = 0; tab < holder.activity.tabCount; tab++) {
            try {
                // Extra tabs beyond the available buttons are dropped.
                if (tab >= holder.activity.tabRadioIds.length) {
                    break;
                }
                RadioButton rb = (RadioButton) holder.activity.categoryRadioGroup
                        .findViewById(holder.activity.tabRadioIds[tab]);
                rb.setText(tabData.getJSONObject(tab).optString("title", ""));
                // The tag holds the tab id as a String ("-1" when missing). It is parsed back to
                // an int here and in the selection code.
                rb.setTag(tabData.getJSONObject(tab).optString("id", "-1"));
                holder.activity.pageOffsets.put(Integer.parseInt((String) rb.getTag()), 0);
                // One inner list per tab. The list only grows, so lists from an earlier, longer
                // tab set are kept.
                if (holder.activity.innerListViews.size() < holder.activity.tabCount) {
                    holder.activity.innerListViews.add(holder.activity.createInnerListView());
                }
                // Fallback selection: the id of the first tab that was read successfully.
                if (firstId == -1) {
                    firstId = Integer.valueOf(tabData.getJSONObject(tab).optString("id", "-1"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.activity.viewPager.getAdapter().notifyDataSetChanged();
        holder.activity.categoryScrollView.setVisibility(View.VISIBLE);
        holder.activity.bottomLineView.setVisibility(View.VISIBLE);
        // Unused buttons lose their tag so findViewWithTag below cannot match a stale tab id.
        for (int i = 0; i < holder.activity.tabRadioIds.length; i++) {
            if (i < holder.activity.tabCount) {
                holder.activity.categoryRadioGroup.findViewById(holder.activity.tabRadioIds[i])
                        .setVisibility(View.VISIBLE);
            } else {
                holder.activity.categoryRadioGroup.findViewById(holder.activity.tabRadioIds[i])
                        .setVisibility(View.GONE);
                holder.activity.categoryRadioGroup.findViewById(holder.activity.tabRadioIds[i])
                        .setTag(null);
            }

        }
        // The previous selection is kept if its id is still among the tabs; otherwise the first
        // tab is used.
        RadioButton preSelectRb = (RadioButton) holder.activity.rootView.findViewWithTag(String.valueOf(holder.activity.selectedTab));
        if (preSelectRb == null) {
            holder.activity.selectedTab = firstId;
            preSelectRb = (RadioButton) holder.activity.rootView.findViewWithTag(String.valueOf(holder.activity.selectedTab));
        }
        if (preSelectRb != null) {
            // Resets the tab to request type 0, offset 0 and no loader, so it reloads from the
            // start.
            holder.activity.pageOffsets.put(holder.activity.selectedTab, 0);
            holder.activity.loadTimes.put(holder.activity.selectedTab, 0L);
            holder.activity.pageLoaders.put(holder.activity.selectedTab, null);

            // setChecked fires the check listener only when the state changes. An already-checked
            // button needs the selection and load done by hand.
            if (!preSelectRb.isChecked()) {
                preSelectRb.setChecked(true);// 触发 onCheckedChanged
            } else {
                RecommendActivity.onTabSelected(holder.activity, holder.activity.selectedTab, preSelectRb.getId());
                RecommendActivity.loadCurrentPage(holder.activity, false);
            }
        }

    }
}
