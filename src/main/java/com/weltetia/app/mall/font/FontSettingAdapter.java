/*
 * RecyclerView adapter, built on HeaderFooterRecyclerAdapter, that shows one row per FontInfo
 * below an optional header. A row shows the font image when both name and description are empty,
 * and the text otherwise. The row's status string picks the button styling and whether the
 * progress bar shows. Taps on the status view reach the activity's OnItemClickListener through
 * AdapterItemClickListener, with the data position. Rows share their FontInfo objects with the
 * activity's list, so status changes made there appear on the next notify.
 */
package com.weltetia.app.mall.font;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FontSettingAdapter extends HeaderFooterRecyclerAdapter
{
    /**
     * Raw list. getItem checks each entry with instanceof before using it as a FontInfo.
     */
    protected List mList = new ArrayList();
    private Context mContext;
    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;

    public FontSettingAdapter(Context context)
    {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * addAll true replaces the rows, false appends them. The FontInfo objects are shared with the
     * caller, so status edits show after the next notify.
     */
    public void setData(List<FontInfo> list, boolean addAll)
    {
        if (addAll)
        {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position is a data index. Adding getItemCount() - getDataItemCount() turns it into an
     * adapter position. Example: one header and 5 data rows give 6 - 5 + 2 = 3 for data position
     * 2. Positions at or past the list size are ignored.
     */
    public void updateItem(FontInfo item, int position)
    {
        if (mList != null && mList.size() > position)
        {
            mList.set(position, item);
            notifyItemChanged(getItemCount() - getDataItemCount() + position);
        }
    }

    @Override
    public int getDataItemCount()
    {
        return mList.size();
    }

    @Override
    public int getDataItemViewType(int position)
    {
        // Every content row uses type 10003. createItemViewHolder returns null for any other
        // type.
        return 10003;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type)
    {
        RecyclerView.ViewHolder holder = null;

        switch (type)
        {
            case 10003:
                View jumpFlagView = inflater.inflate(R.layout.font_setting_item, null);
                holder = new ItemViewHolder(jumpFlagView);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position)
    {
        switch (getDataItemViewType(position))
        {
            case 10003:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // A new listener is made on each bind so that it carries the current data
                // position. Setting a click listener also makes the view clickable again, which is
                // why updateStatus can turn it off afterwards for "使用中".
                itemViewHolder.statusView.setOnClickListener(new AdapterItemClickListener(this, position));
                FontInfo fontItem = getItem(position);
                if (fontItem != null)
                {
                    itemViewHolder.bind(fontItem);
                }
                break;

            default:
                break;
        }
    }

    private FontInfo getItem(int position)
    {
        FontInfo result = null;
        // Returns null when the position is out of range or the entry is not a FontInfo. bind is
        // then skipped and the row keeps its recycled content.
        if (getDataItemCount() > 0 && position < getDataItemCount())
        {
            Object object = mList.get(position);
            if (object instanceof FontInfo)
            {
                result = (FontInfo) object;
            }
        }
        return result;
    }

    public interface OnItemClickListener
    {
        void onClick(View v, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public TextView statusView;
        public ProgressBar progressBar;
        public SimpleDraweeView image;
        TextView nameView;
        TextView descView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            statusView = (TextView) itemView.findViewById(R.id.font_use_status);
            progressBar = (ProgressBar) itemView.findViewById(R.id.font_progress);
            nameView = (TextView) itemView.findViewById(R.id.font_name);
            descView = (TextView) itemView.findViewById(R.id.font_desc_text);
        }

        /**
         * Both branches set all three views' visibility, so a recycled row never keeps the other
         * layout.
         */
        public void bind(FontInfo item)
        {

            if (TextUtils.isEmpty(item.fontName) && TextUtils.isEmpty(item.fontDesc))
            {
                JDImageUtils.displayImage(item.image, image);
                image.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
            } else
            {
                nameView.setText(item.fontName);
                descView.setText(item.fontDesc);
                image.setVisibility(View.GONE);
                nameView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
            }
            updateStatus(item);
        }

        /**
         * Writes progress back to the shared FontInfo: "下载", "使用" and "使用中" reset it to 0, so a
         * stopped download starts its bar from zero. Only "取消下载" shows the bar, using
         * item.progress.
         */
        private void updateStatus(FontInfo item)
        {
            String status = item.fontStatus;
            if ("下载".equals(status) || "使用".equals(status))
            {
                statusView.setBackgroundResource(R.drawable.font_setting_status_background);
                statusView.setTextColor(Color.argb(0xff, 0, 0, 0));
                progressBar.setVisibility(View.GONE);
                item.progress = 0;

            } else if ("使用中".equals(status))
            {
                statusView.setBackgroundColor(Color.argb(0xff, 0xe6, 0xe6, 0xe6));
                statusView.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                // Called after setOnClickListener in bindItemView, so the row in use ignores taps
                // until it is bound again with a different status.
                statusView.setClickable(false);
                progressBar.setVisibility(View.GONE);
                item.progress = 0;

            } else if ("取消下载".equals(status))
            {
                statusView.setBackgroundColor(Color.argb(0xff, 0xf0, 0x2b, 0x2b));
                statusView.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(item.progress);
            }
            statusView.setText(status);
        }
    }
}
