/*
 * Applies tab data to the activity. It hides the error view, labels and tags one radio button per
 * tab, prepares per-tab offsets and list pages, hides unused buttons, and then selects a tab. It
 * keeps the previous selection if that tab id still exists, otherwise the first tab, and resets
 * that tab's paging state so it loads from the start.
 */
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

    @Override
    public void run() {

        holder.recommendActivity.errorLayout.setVisibility(View.INVISIBLE);
        holder.recommendActivity.titleText.setText(holder.recommendActivity.title);
        holder.recommendActivity.tabCount = tabData.length();
        int firstId = -1;

        for (int tab = 0; tab < holder.recommendActivity.tabCount; tab++) {
            try {
                // Tabs beyond the available radio buttons are dropped.
                if (tab >= holder.recommendActivity.tabRadioIds.length) {
                    break;
                }
                RadioButton rb = (RadioButton) holder.recommendActivity.categoryRadioGroup
                        .findViewById(holder.recommendActivity.tabRadioIds[tab]);
                rb.setText(tabData.getJSONObject(tab).optString("title", ""));
                // The tag holds the tab id as a string ("-1" if absent). pageOffsets starts each
                // tab at type 0, so its first request begins fresh.
                rb.setTag(tabData.getJSONObject(tab).optString("id", "-1"));
                holder.recommendActivity.pageOffsets.put(Integer.parseInt((String) rb.getTag()), 0);
                // Lists only grow: one is added per tab until there are tabCount pages, and
                // existing ones are reused on later updates.
                if (holder.recommendActivity.innerListViews.size() < holder.recommendActivity.tabCount) {
                    holder.recommendActivity.innerListViews.add(holder.recommendActivity.createInnerListView());
                }
                if (firstId == -1) {
                    firstId = Integer.valueOf(tabData.getJSONObject(tab).optString("id", "-1"));
                }
            } catch (JSONException e) {
                // A bad entry is skipped, and the rest are still processed.
                e.printStackTrace();
            }
        }
        holder.recommendActivity.viewPager.getAdapter().notifyDataSetChanged();
        holder.recommendActivity.categoryScrollView.setVisibility(View.VISIBLE);
        holder.recommendActivity.bottomLineView.setVisibility(View.VISIBLE);
        for (int i = 0; i < holder.recommendActivity.tabRadioIds.length; i++) {
            if (i < holder.recommendActivity.tabCount) {
                holder.recommendActivity.categoryRadioGroup.findViewById(holder.recommendActivity.tabRadioIds[i])
                        .setVisibility(View.VISIBLE);
            } else {
                // Unused buttons are hidden and untagged, so findViewWithTag cannot match a stale
                // tab id.
                holder.recommendActivity.categoryRadioGroup.findViewById(holder.recommendActivity.tabRadioIds[i])
                        .setVisibility(View.GONE);
                holder.recommendActivity.categoryRadioGroup.findViewById(holder.recommendActivity.tabRadioIds[i])
                        .setTag(null);
            }

        }
        RadioButton preSelectRb = (RadioButton) holder.recommendActivity.rootView.findViewWithTag(String.valueOf(holder.recommendActivity.selectedTab));
        if (preSelectRb == null) {
            holder.recommendActivity.selectedTab = firstId;
            preSelectRb = (RadioButton) holder.recommendActivity.rootView.findViewWithTag(String.valueOf(holder.recommendActivity.selectedTab));
        }
        if (preSelectRb != null) {
            // Resetting the offset type, load time and loader makes the selected tab load from the
            // start.
            holder.recommendActivity.pageOffsets.put(holder.recommendActivity.selectedTab, 0);
            holder.recommendActivity.loadTimes.put(holder.recommendActivity.selectedTab, 0L);
            holder.recommendActivity.pageLoaders.put(holder.recommendActivity.selectedTab, null);

            // Checking an unchecked button fires CategoryCheckListener, which switches tabs and
            // clears firstLoad. An already-checked button fires no callback, so the switch and the
            // flag are handled here.
            if (!preSelectRb.isChecked()) {
                preSelectRb.setChecked(true);// 触发 onCheckedChanged
            } else {
                RecommendActivity.switchToTab(holder.recommendActivity, holder.recommendActivity.selectedTab, preSelectRb.getId());
                holder.recommendActivity.firstLoad = false;
            }
        }

    }
}
