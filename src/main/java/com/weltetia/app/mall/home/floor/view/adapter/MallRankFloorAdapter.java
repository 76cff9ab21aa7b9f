/*
 * Supplies rank-list rows for a HeaderFooterRecyclerAdapter. Each row is built in code as a
 * vertical LinearLayout with a square image over a one-line name. bindItemView fills the row from
 * RankFloorPresenter and sets a click that jumps with the Home_Rankinglist event. The presenter is
 * fixed at construction, so one adapter serves one presenter for its whole life.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.presenter.impl.RankFloorPresenter;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 排行榜楼层的榜单项：图片和名称，点击执行该项的跳转。
 */
public class MallRankFloorAdapter extends HeaderFooterRecyclerAdapter {
    private final Context mContext;
    private final RankFloorPresenter mPresenter;

    public MallRankFloorAdapter(Context context, RankFloorPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The width comes from a design value of 180 on a 720-wide scale through DPIUtil and is
        // reused for the image's height, so the image stays square on any screen width.
        int width = DPIUtil.getWidthByDesignValue720(180);
        // A WRAP_CONTENT height lets the row grow to fit the image plus one line of text.
        item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        item.addView(image, new LinearLayout.LayoutParams(width, width));
        TextView name = new TextView(mContext);
        name.setSingleLine();
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return new SimpleViewHolder(item);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // Precondition: the presenter must return an element for every position below
        // getItemCount, because the result is used without a check.
        final HomeFloorNewElement element = mPresenter.getItem(position);
        LinearLayout item = (LinearLayout) viewHolder.itemView;
        FloorImageLoader.displayImage((ImageView) item.getChildAt(0), element.getImg());
        ((TextView) item.getChildAt(1)).setText(element.getShowName());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped while jumps are blocked or when the element has no jump; the null check
                // guards getJump().getSrv().
                if (!FloorJumpHelper.isJumpBlocked() && element.getJump() != null) {
                    FloorJumpHelper.jump(mContext, MallRankFloorAdapter.this, element.getJump().getSrv(), "", "", "Home_Rankinglist", element.getJump());
                }
            }
        });
    }

    @Override
    public int getDataItemViewType(int dataItemPosition) {
        // A single view type lets any holder be reused for any rank item.
        return 0;
    }

    @Override
    public int getDataItemCount() {
        return mPresenter.getItemCount();
    }
}
