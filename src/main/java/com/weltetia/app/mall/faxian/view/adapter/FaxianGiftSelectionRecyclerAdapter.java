/*
 * Feeds a horizontal list of gift images into the header/footer adapter base. Callers fill the
 * public mDatas list directly, set the item width, and can set a click listener. Each bind loads
 * the entry's image, shows its slogan only when present, and hides the divider after the last
 * item. An item decoration adds a left gap before every item except the first.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianGiftSelectionImgEntity;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FaxianGiftSelectionRecyclerAdapter extends HeaderFooterRecyclerAdapter {
    //数据源
    public List<FaxianGiftSelectionImgEntity> mDatas;
    /**
     * Read when an item is bound, and called by GiftItemClickListener on a tap.
     */
    GiftSelectionListener clickListener;
    private LayoutInflater inflater;
    /**
     * Given in pixels by setItemWidth. It is 0 until that call.
     */
    private int itemWidth;//gift_selection item的宽度。

    public FaxianGiftSelectionRecyclerAdapter(Context context) {
        this(context, null);
    }

    /**
     * The adapter always starts with an empty list.
     */
    private FaxianGiftSelectionRecyclerAdapter(Context context, List<FaxianGiftSelectionImgEntity> data) {
        inflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.faxian_gift_selection_recycler_view_item, parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The width is fixed when the holder is created. setItemWidth must therefore run before
        // items are created, because views made earlier keep their old width.
        params.width = this.itemWidth;
        view.setLayoutParams(params);
        return new GiftViewHolder(view);
    }

    @Override
    public final void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so none of its views are touched.
        FaxianGiftSelectionImgEntity entity = mDatas.get(position);
        if (entity != null) {
            GiftViewHolder viewHolder = (GiftViewHolder) holder;
            JDImageUtils.displayImage(entity.img, viewHolder.image);
            // Only the last data item hides its divider. With three items, position 2 hides it,
            // while positions 0 and 1 show it.
            if (position == getDataItemCount() - 1) {
                viewHolder.divideLine.setVisibility(View.GONE);
            } else {
                viewHolder.divideLine.setVisibility(View.VISIBLE);
            }


            // An empty or null slogan hides the text view, so a recycled row does not show an old
            // slogan.
            if (!TextUtils.isEmpty(entity.slogan)) {
                viewHolder.slogan.setText(entity.slogan);
                viewHolder.slogan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.slogan.setVisibility(View.GONE);
            }

            // The listener is attached only if one was set before this bind. Rows bound earlier
            // get no click handler until they are bound again.
            if (clickListener != null) {
                viewHolder.itemView.setOnClickListener(new GiftItemClickListener(this, viewHolder, position));
            }

        }
    }

    @Override
    public final int getDataItemCount() {
        return mDatas.size();
    }

    /**
     * Every data item uses the single view type 1.
     */
    @Override
    public final int getDataItemViewType(int position) {
        //内部item类型都为１
        return 1;
    }

    public final void setOnItemClickListener(GiftSelectionListener listener) {
        clickListener = listener;
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    final class GiftViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView slogan;
        private View divideLine;

        public GiftViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.faxian_gift_selection_img);
            slogan = (TextView) itemView.findViewById(R.id.faxian_gift_selection_txt);
            divideLine = itemView.findViewById(R.id.faxian_gift_selection_divide_line);
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every child except adapter position 0 gets a left offset of space pixels. This puts
            // gaps between items but none before the first.
            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    /**
     * The callback carries no position, so the receiver cannot tell which gift was tapped.
     */
    public interface GiftSelectionListener {
        void onItemClick();
    }
}
