package com.weltetia.common.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cart list: a RecyclerView that keeps the shop of the first visible row pinned above the list in the
 * float view (setFloatView), when hasPinnedHeader. The adapter (a StickyHeaderListener) says per position
 * whether the header is gone (0), shown (1) or being pushed up by the next shop (2), and fills it.
 */
public class CartRecyclerView extends RecyclerView {

    public boolean hasPinnedHeader;
    public boolean isEditMode;
    private View floatView;

    public CartRecyclerView(Context context) {
        this(context, null);
    }

    public CartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getLayoutManager() instanceof LinearLayoutManager) {
                    refreshPinnedHeader(((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition(), false);
                }
            }
        });
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void refreshPinnedHeader(int position, boolean forceReset) {
        if (floatView == null) {
            return;
        }
        if (!hasPinnedHeader || position < 0 || !(getAdapter() instanceof StickyHeaderListener)) {
            floatView.setVisibility(View.GONE);
            return;
        }
        StickyHeaderListener listener = (StickyHeaderListener) getAdapter();
        int state = listener.getHeaderState(position);
        if (state == 0) {
            floatView.setVisibility(View.GONE);
            return;
        }
        int y = 0;
        int alpha = 255;
        View first = getChildAt(0);
        int height = floatView.getHeight();
        if (state == 2 && first != null && height > 0 && first.getBottom() < height) {
            y = first.getBottom() - height;
            alpha = (height + y) * 255 / height;
        }
        listener.configureHeader(floatView, position, alpha, forceReset);
        floatView.setTranslationY(y);
        floatView.setVisibility(View.VISIBLE);
    }

    public interface StickyHeaderListener {
        /**
         * 0 no header, 1 header shown, 2 header pushed up (position is the last row of its shop).
         */
        int getHeaderState(int position);

        void configureHeader(View header, int position, int alpha, boolean forceReset);
    }
}
