package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Horizontal product strip that, when pulled left past its last item, widens the footer's blank
 * padding; a release once the pull reaches footerOffset fires the last-item click and, while the
 * footer shows, the footer listener's load-more.
 */
public class MallFloor_PanicRecyclerView extends RecyclerView {
    private static final float OFFSET_RADIO = 1.5f;
    /** The pull that opens the "more" target, and the padding cap. */
    protected int footerOffset;
    private boolean footerVisible;
    private float width;
    private float mLastX = -1;
    private OnItemClickLitener lastItemClickLitener;
    private PanicRefreshCallback footerListener;

    public interface OnItemClickLitener {
        void onItemClick();
    }

    public interface PanicRefreshCallback {
        void onLoadMore();
    }

    public MallFloor_PanicRecyclerView(Context context) {
        super(context);
        footerOffset = DPIUtil.dip2px(8.0f);
    }

    public MallFloor_PanicRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerOffset = DPIUtil.dip2px(8.0f);
    }

    public void setOnLastItemClickLitener(OnItemClickLitener litener) {
        this.lastItemClickLitener = litener;
    }

    public void setFooterListener(PanicRefreshCallback listener) {
        this.footerListener = listener;
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
    }

    private boolean atEnd() {
        return getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastX == -1) {
            mLastX = e.getRawX();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - mLastX;
                mLastX = e.getRawX();
                if (atEnd()) {
                    // A leftward drag widens the footer at 1/1.5 of finger travel, up to footerOffset.
                    width = Math.max(0, Math.min(width - dx / OFFSET_RADIO, footerOffset));
                    post(new PanicRecyclerPaddingRunnable(this, (int) width));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (atEnd() && width >= footerOffset) {
                    if (lastItemClickLitener != null) {
                        lastItemClickLitener.onItemClick();
                    }
                    if (footerVisible && footerListener != null) {
                        footerListener.onLoadMore();
                    }
                }
                // fall through: every release or cancel clears the pull
            default:
                if (width != 0) {
                    post(new PanicRecyclerPaddingRunnable(this, 0));
                }
                width = 0;
                mLastX = -1;
                break;
        }
        return super.onTouchEvent(e);
    }
}
