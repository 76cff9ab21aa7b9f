/*
 * Gives the items of a horizontal list their gaps so that the first and last items can be scrolled
 * to the horizontal centre. The constructor sets both end offsets once from DPIUtil.getWidth() and
 * the item width dimension. getItemOffsets then chooses left or right padding from the position
 * and the adapter's item count.
 */
package com.weltetia.app.mall.personel.info.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalBaseCardHorItemDecoration extends RecyclerView.ItemDecoration {

    public static int spacing = DPIUtil.dip2px(0);

    private int firstOffset = 0;
    private int lastOffset = 0;

    private final int topMargin = DPIUtil.dip2px(15);
    private final int bottomMargin = DPIUtil.dip2px(15);

    private Paint paint;

    public PersonalBaseCardHorItemDecoration(Context context) {
        super();
        paint = new Paint();
        int width = DPIUtil.getWidth();
        int itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width);
        // The space on each side of one centred item. For example, a width of 1080 px and an item
        // width of 600 px give (1080 - 600) / 2 = 240 px.
        int canLeftOffset = (width - itemWidth) / 2;

        firstOffset = canLeftOffset;
        lastOffset = canLeftOffset;
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setAntiAlias(false);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Needs an attached adapter. With a single item, position 0 wins, so it gets left padding
        // but no right padding.
        final int lastIndex = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(firstOffset, 0, 0, 0);
        } else if (itemPosition == lastIndex) {
            // Only the last item gets the trailing offset. This lets it scroll to the same centred
            // spot as the first item.
            outRect.set(spacing, 0, lastOffset, 0);
        } else {
            outRect.set(spacing, 0, 0, 0);
        }
    }
}
