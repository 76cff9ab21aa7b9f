/*
 * Shows entry icons, each with a title, an optional corner label and a red dot, taken from the
 * FaxianEntryEntity items in the public mDatas list. It does this through the data-row hooks of
 * HeaderFooterRecyclerAdapter. All data rows share view type 1 and a cell size fixed the first
 * time a holder is created. Clicks reach an EntryClickListener, which is attached on each bind
 * only when one has been set with setItemClickListener.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class FaxianEntryRecyclerAdapter extends HeaderFooterRecyclerAdapter
{
    public static abstract interface EntryClickListener
    {
        public abstract void onItemClick(int position);
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration
    {
        private int space;

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Every item except the one at position 0 is offset left by space, leaving gaps
            // between items but none before the first.
            if (parent.getChildPosition(view) != 0)
                outRect.left = this.space;
        }
    }

    final class EntryViewHolder extends RecyclerView.ViewHolder
    {
        private TextView cornerText;
        private SimpleDraweeView iconImage;
        private TextView redDotView;
        private TextView title;

        public EntryViewHolder(View itemView)
        {
            super(itemView);
            iconImage = (SimpleDraweeView)itemView.findViewById(R.id.faxian_entry_img);
            title = (TextView)itemView.findViewById(R.id.faxian_entry_txt);
            cornerText = (TextView)itemView.findViewById(R.id.faxian_entry_promotion);
            redDotView = (TextView)itemView.findViewById(R.id.faxian_entry_red_dot);
        }
    }

    EntryClickListener clickListener;
    private LayoutInflater inflater;
    private Context mContext;
    public List<FaxianEntryEntity> mDatas;
    /**
     * 15 dp of padding on the left, top and bottom of each cell; the right side gets none.
     */
    private int padding = DPIUtil.dip2px(15.0F);
    private int width;
    private int height;

    private FaxianEntryRecyclerAdapter(Context context, List<FaxianEntryEntity> datas)
    {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList();
    }

    public FaxianEntryRecyclerAdapter(Context context)
    {
        this(context, null);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        // Cell size is chosen once, on the first holder created, from the entry count at that
        // moment. Five or fewer entries split the screen width in five, so a 1080 px screen gives
        // 216 px each. More entries get a fixed 81 dp width. Height is 87 dp either way, and later
        // data changes do not resize cells.
        if (width == 0) {
             if((mDatas != null) && mDatas.size() <= 5){
                 width = (DPIUtil.getWidth() / 5);
                 height = (DPIUtil.dip2px(87));
             }else {
                 height = DPIUtil.dip2px(87);
                 width = DPIUtil.dip2px(81);
            }
        }
        View view = inflater.inflate( R.layout.faxian_entry_recycler_view_item, parent, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        view.setPadding(padding, padding, 0, padding);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        params.addRule(14);
        view.setLayoutParams(params);
        return new EntryViewHolder(view);
    }

    @Override
    public final void bindItemView(RecyclerView.ViewHolder holder, int position)
    {
        EntryViewHolder viewHolder = (EntryViewHolder)holder;
        FaxianEntryEntity entity = (FaxianEntryEntity)mDatas.get(position);
        viewHolder.title.setText(entity.title);
        JDImageUtils.displayImage(entity.icon, viewHolder.iconImage);
        String tempCorner = entity.corner;
        if (!TextUtils.isEmpty(tempCorner)){
            // Labels longer than three characters are cut to three. Labels of three or more
            // characters get the 35 dp width and shorter ones get 25 dp, so "ABCDE" shows as "ABC"
            // at 35 dp.
            if (tempCorner.length() >= 3){
                tempCorner = tempCorner.substring(0, 3);
                viewHolder.cornerText.getLayoutParams().width = DPIUtil.dip2px(35);
            } else {
                viewHolder.cornerText.getLayoutParams().width = DPIUtil.dip2px(25);
            }
            viewHolder.cornerText.setText(tempCorner);
            viewHolder.cornerText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cornerText.setVisibility(View.GONE);
        }
        // 0 hides the red dot, and 1 shows it only when no corner label is visible, so the two
        // never appear together; any other value leaves the dot as the recycled view had it.
        int tempNotification = entity.notification;
        if (tempNotification == 0)
            viewHolder.redDotView.setVisibility(View.GONE);
        else if (tempNotification == 1){
            if (viewHolder.cornerText.getVisibility() == View.VISIBLE)
                viewHolder.redDotView.setVisibility(View.GONE);
            else
                viewHolder.redDotView.setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time for the listener; when no listener is set, no
        // click handler is attached on this bind.
        if (clickListener != null)
            viewHolder.itemView.setOnClickListener(new EntryItemClickListener(this, viewHolder, position));
    }

    @Override
    public final int getDataItemCount()
    {
        return mDatas.size();
    }

    @Override
    public final int getDataItemViewType(int position)
    {
        // Every data row uses type 1, so all rows share the one EntryViewHolder layout.
        return 1;
    }

    public final void setItemClickListener(EntryClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
}
