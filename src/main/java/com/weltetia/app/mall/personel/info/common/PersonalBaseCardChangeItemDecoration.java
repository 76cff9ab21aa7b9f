/*
 * Gives the items of a vertical list their gaps so that the first and last items can sit centred
 * in a list area of fixed height. The constructor reads two dimensions once and sets both end
 * offsets, and getItemOffsets then picks an offset for each position from its index and the
 * adapter's item count.
 */
package com.weltetia.app.mall.personel.info.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalBaseCardChangeItemDecoration extends RecyclerView.ItemDecoration {

    public static int spacing = DPIUtil.dip2px(0);

    private int firstOffset = 0;
    private int lastOffset = 0;

    private final int topMargin = DPIUtil.dip2px(15);
    private final int bottomMargin = DPIUtil.dip2px(15);

    public PersonalBaseCardChangeItemDecoration(Context context) {
        super();

        // Half the space left over when one item sits in the list. For example, a list height of
        // 300 px and an item height of 100 px give (300 - 100) / 2 = 100 px above the first item.
        firstOffset = (context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_height) -
                context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_item_height)) / 2;
        // The bottom pad equals the top pad, so the first and last items can each reach the centre
        // of the list.
        lastOffset = firstOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The parent must already have an adapter. In a one-item list, position 0 takes the first
        // branch, so that item gets no bottom offset.
        final int lastIndex = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(0, firstOffset, 0, 0);
        } else if (itemPosition == lastIndex) {
            outRect.set(0, spacing, 0, lastOffset);
        } else {
            outRect.set(0, spacing, 0, 0);
        }
    }
}
