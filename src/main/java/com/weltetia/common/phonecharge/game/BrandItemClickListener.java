package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.jdsdk.utils.DPIUtil;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
    private final GameListSelectActivity activity;

    BrandItemClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Maps the tapped index label to a scroll offset. historyKey goes to the top, hotKey
        // goes just below the header, and any other label goes to its brand section.
        String colum = activity.letterKeys.get(position);
        if (colum.equals(activity.historyKey)) {
            activity.scrollView.scrollTo(0, 0);
        } else if (colum.equals(activity.hotKey)) {
            activity.scrollView.scrollTo(0, activity.historyListHeight);
        } else {
            int listState = 0;
            // listState ends at the first brand whose name equals the label, or at
            // brandItems.size() when none matches.
            for (listState = 0; listState < activity.brandItems.size(); listState++) {
                String itemCode = activity.brandItems.get(listState)
                        .brandName;
                if (colum.equals(itemCode))
                    break;
            }
            // The hot section height is a 25dp margin plus the measured hot rows. Five or more hot
            // games count three rows, three or four count two, one or two count one, and an empty
            // or null list counts as 0.
            if (activity.hotProducts != null && activity.hotProducts.size() >= 5) {
                activity.spareHeight = DPIUtil.dip2px(25) + activity.historyLayout.getMeasuredHeight() + activity.hotRow2.getMeasuredHeight() + activity.hotRow3.getMeasuredHeight();
            } else if (activity.hotProducts != null && activity.hotProducts.size() >= 3) {
                activity.spareHeight = DPIUtil.dip2px(25) + activity.historyLayout.getMeasuredHeight() + activity.hotRow2.getMeasuredHeight();
            } else if (activity.hotProducts != null && activity.hotProducts.size() > 0) {
                activity.spareHeight = DPIUtil.dip2px(25) + activity.historyLayout.getMeasuredHeight();
            } else if (activity.hotProducts == null || activity.hotProducts.size() <= 0) {
                activity.spareHeight = 0;
            }
            // Offset = header + hot section + y of the brand's row. For example, 300 + 500 + 120
            // scrolls to 920.
            activity.scrollView.scrollTo(0, activity.historyListHeight + activity.spareHeight + activity.measureListHeight(activity.letterList, listState));
        }
    }

}
