/*
 * Restores a tab's look when the filter popup closes. The tab is found from the tag on
 * toolbarView, compared by reference with firstTab, secondTab and thirdTab; any other non-null tag
 * is handled as the fourth tab. For that tab it picks checked or not-checked styling from whether
 * the caption appears in itemTexts, then clears its click-highlight background and resets its top
 * divider colour. State is read from ProductListFilterTabs, and the only things written are the
 * views of the one chosen tab.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Color;
import android.os.Build;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;

final class TabPopupDismissListener implements PopupWindow.OnDismissListener {
    final ProductListFilterTabs tabs;


    TabPopupDismissListener(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onDismiss() {
        // 根据弹窗所属的标签恢复其样式
        if (tabs.toolbarView.getTag() != null) {
            // Reference comparison: the tag must be the very same view object as firstTab, not
            // merely an equal one.
            if (tabs.toolbarView.getTag() == tabs.firstTab) {
                // Example: a caption "X" absent from itemTexts keeps the checked background and
                // #f23030 text, while a caption equal to an itemTexts entry reverts to the
                // not-checked background and #232326 text.
                if (!tabs.itemTexts.contains(tabs.firstTabText.getText().toString())) {
                    // View.setBackground exists from API 16; earlier versions use the deprecated
                    // setBackgroundDrawable with the same drawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    } else {
                        //noinspection deprecation
                        tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    }
                    tabs.firstTabText.setTextColor(Color.parseColor("#f23030"));
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    } else {
                        //noinspection deprecation
                        tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    }
                    tabs.firstTabText.setTextColor(Color.parseColor("#232326"));
                }
                // This test is > 16 rather than >= 16, so API 16 itself takes the deprecated
                // setter; either way the highlight view ends with no background.
                if (Build.VERSION.SDK_INT > 16) {
                    tabs.firstTabClickBackground.setBackground(null);
                } else {
                    //noinspection deprecation
                    tabs.firstTabClickBackground.setBackgroundDrawable(null);
                }
                // The top divider returns to #e3e5e9 on every dismiss, whether the tab stays
                // checked or not.
                tabs.firstUpLine.setBackgroundColor(Color.parseColor("#e3e5e9"));
            } else if (tabs.toolbarView.getTag() == tabs.secondTab) {
                // The second caption is checked against the same itemTexts list shared by all four
                // tabs.
                if (!tabs.itemTexts.contains(tabs.secondTabText.getText().toString())) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.secondTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    } else {
                        //noinspection deprecation
                        tabs.secondTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    }
                    tabs.secondTabText.setTextColor(Color.parseColor("#f23030"));
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.secondTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    } else {
                        //noinspection deprecation
                        tabs.secondTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    }
                    tabs.secondTabText.setTextColor(Color.parseColor("#232326"));
                }
                if (Build.VERSION.SDK_INT > 16) {
                    tabs.secondTabClickBackground.setBackground(null);
                } else {
                    //noinspection deprecation
                    tabs.secondTabClickBackground.setBackgroundDrawable(null);
                }
                tabs.secondUpLine.setBackgroundColor(Color.parseColor("#e3e5e9"));
            } else if (tabs.toolbarView.getTag() == tabs.thirdTab) {
                if (!tabs.itemTexts.contains(tabs.thirdTabText.getText().toString())) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.thirdTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    } else {
                        //noinspection deprecation
                        tabs.thirdTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    }
                    tabs.thirdTabText.setTextColor(Color.parseColor("#f23030"));
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.thirdTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    } else {
                        //noinspection deprecation
                        tabs.thirdTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    }
                    tabs.thirdTabText.setTextColor(Color.parseColor("#232326"));
                }
                if (Build.VERSION.SDK_INT > 16) {
                    tabs.thirdTabClickBackground.setBackground(null);
                } else {
                    //noinspection deprecation
                    tabs.thirdTabClickBackground.setBackgroundDrawable(null);
                }
                tabs.thirdUpLine.setBackgroundColor(Color.parseColor("#e3e5e9"));
            } else {
                // The same itemTexts test on the fourth caption decides checked versus not-checked
                // styling.
                if (!tabs.itemTexts.contains(tabs.fourthTabText.getText().toString())) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.fourthTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    } else {
                        //noinspection deprecation
                        tabs.fourthTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
                    }
                    tabs.fourthTabText.setTextColor(Color.parseColor("#f23030"));
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        tabs.fourthTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    } else {
                        //noinspection deprecation
                        tabs.fourthTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
                    }
                    tabs.fourthTabText.setTextColor(Color.parseColor("#232326"));
                }
                // The fourth tab's click background is cleared with the same > 16 version split.
                if (Build.VERSION.SDK_INT > 16) {
                    tabs.fourthTabClickBackground.setBackground(null);
                } else {
                    //noinspection deprecation
                    tabs.fourthTabClickBackground.setBackgroundDrawable(null);
                }
                // The divider reset closes out the fourth branch, matching the other three.
                tabs.fourthUpLine.setBackgroundColor(Color.parseColor("#e3e5e9"));
            }
        }
    }
}
