/*
 * Supplies the data rows of a HeaderFooterRecyclerAdapter for the my-channel floor.
 * createItemViewHolder builds each row in code as a vertical LinearLayout holding an image and
 * then a name. bindItemView fills those two children by index from MyChannelPresenter and attaches
 * the click handler. The presenter is shared state read on every bind and count, so after
 * setPresenter swaps it, rows already bound keep the old data until they are rebound.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.presenter.floor.MyChannelPresenter;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 我的频道楼层的频道：图片和名称，点击执行该频道的跳转。
 */
public class MallMyChannelAdapter extends HeaderFooterRecyclerAdapter {
    private final Context mContext;
    /**
     * Not final so setPresenter can replace it; getDataItemCount and bindItemView both read it, so
     * they must see the same presenter.
     */
    private MyChannelPresenter mPresenter;

    public MallMyChannelAdapter(Context context, MyChannelPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    public void setPresenter(MyChannelPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fixed 150-unit width converted by FloorSizeUtil.toPx; the height matches the
        // RecyclerView, so the list's height sets the row height.
        item.setLayoutParams(new RecyclerView.LayoutParams(FloorSizeUtil.toPx(150), ViewGroup.LayoutParams.MATCH_PARENT));
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(FloorSizeUtil.toPx(110), FloorSizeUtil.toPx(110));
        imageParams.topMargin = FloorSizeUtil.toPx(20);
        // Child 0 must be the image and child 1 the name, because bindItemView reads them by these
        // indexes and casts them.
        item.addView(image, imageParams);
        TextView name = new TextView(mContext);
        name.setSingleLine();
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(24));
        item.addView(name);
        return new SimpleViewHolder(item);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        final HomeFloorNewElement element = mPresenter.getItem(position);
        LinearLayout item = (LinearLayout) viewHolder.itemView;
        FloorImageLoader.displayImage((ImageView) item.getChildAt(0), element.getImg());
        ((TextView) item.getChildAt(1)).setText(element.getShowName());
        // A fresh listener on each bind captures this row's element, so a recycled row clicks
        // through to the element it now shows.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while FloorJumpHelper reports jumps blocked, and when the
                // element has no jump, which also keeps getSrv from running on null.
                if (!FloorJumpHelper.isJumpBlocked() && element.getJump() != null) {
                    FloorJumpHelper.jump(mContext, MallMyChannelAdapter.this, element.getJump().getSrv(), "", "", "Home_FollowChan", element.getJump());
                }
            }
        });
    }

    @Override
    public int getDataItemViewType(int dataItemPosition) {
        // All rows share one view type, so any holder can be rebound to any position.
        return 0;
    }

    @Override
    public int getDataItemCount() {
        return mPresenter.getItemCount();
    }
}
