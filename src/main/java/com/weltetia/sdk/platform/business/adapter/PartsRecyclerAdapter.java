/*
 * Shows a parts floor as a RecyclerView list of image bubbles, optionally followed by one
 * view-more cell. The constructor takes the entries from the floor entity's dealData and keeps at
 * most seven; getItemCount and getItemViewType then add the extra cell at the end when the floor's
 * viewMore flag is set. Item cells show the image and an optional caption styled from the floor
 * entity, and a tap on the image is passed to the caller's listener with that entry.
 */
package com.weltetia.sdk.platform.business.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.platform.business.R;
import com.weltetia.sdk.platform.business.entity.PartsEntity;
import com.weltetia.sdk.platform.business.entity.PartsItemEntity;
import com.weltetia.sdk.platform.utils.PlatformTools;

import java.util.List;

public class PartsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<PartsItemEntity> mData;
    private PartsEntity partsEntity;//配件楼层实体类
    private boolean viewMore;//配件楼层查看更多
    private LayoutInflater mLayoutInflater;
    OnItemClickListener mOnItemClickListener;

    private static final int ACCESSORY_ITEM_LENGTH_MOST = 7;//配件楼层显示数量最多为7条

    private static final int ACCESSORY_ITEM = 1;//普通物料
    private static final int ACCESSORY_MORE = 2;//查看更多物料

    public PartsRecyclerAdapter(Context context, PartsEntity partsData, OnItemClickListener onItemClickListener){
        this.mContext = context;
        this.partsEntity = partsData;

        List<PartsItemEntity> items = partsEntity.dealData();
        // subList keeps a view of the first seven entries; 10 entries become 7, while 5 stay as
        // they are.
        mData = items.size() > ACCESSORY_ITEM_LENGTH_MOST ? items.subList(0,ACCESSORY_ITEM_LENGTH_MOST) : items;
        viewMore = partsData.viewMore;
        this.mOnItemClickListener = onItemClickListener;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than a plain item, that is the view-more type, gets the view-more layout.
        if (viewType == ACCESSORY_ITEM) {//普通气泡
            return new AccessoryItemViewHolder(mLayoutInflater.inflate(R.layout.lib_platform_floor_parts_item, parent, false));
        } else {//查看更多
            return new AccessoryMoreViewHolder(mLayoutInflater.inflate(R.layout.lib_platform_floor_parts_seekmore, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The view-more holder is not bound here, so it shows its layout as inflated.
        if (holder instanceof AccessoryItemViewHolder) {

            final PartsItemEntity entity = mData.get(position);
            if (entity == null)
                return;

            //顶部气泡文字处理
            if (!TextUtils.isEmpty(entity.imgText)) {
                ((AccessoryItemViewHolder) holder).itemTitleTv.setVisibility(View.VISIBLE);
                ((AccessoryItemViewHolder) holder).itemTitleTv.setText(entity.imgText);

                ((AccessoryItemViewHolder) holder).itemTitleTv.setBackgroundColor(
                        PlatformTools.getColorValue(partsEntity.text3Bgc, ContextCompat.getColor(mContext, R.color.platform_color_bfececec)));
                ((AccessoryItemViewHolder) holder).itemTitleTv.setTextColor(
                        PlatformTools.getColorValue(partsEntity.text3C, ContextCompat.getColor(mContext, R.color.platform_color_2E2D2D)));
                ((AccessoryItemViewHolder) holder).itemTitleTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP, PlatformTools.getTextSizeValue(partsEntity.text3S, 12));
            } else {
                ((AccessoryItemViewHolder) holder).itemTitleTv.setVisibility(View.GONE);
            }

            //显示主图
            JDImageUtils.displayImage(entity.imgUrl, ((AccessoryItemViewHolder) holder).itemImg);
            ((AccessoryItemViewHolder) holder).itemImg.setOnClickListener(new View.OnClickListener() {

                // A new listener is set on each bind so it captures the entry now bound to this
                // recycled holder; the listener field is checked for null at tap time.
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(entity);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last entry, which exists only when viewMore is set, is the
        // view-more cell; with 7 entries that is position 7.
        return viewMore && position == mData.size() ? ACCESSORY_MORE : ACCESSORY_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // With viewMore set the count is one more than the entries, so 7 entries give 8; a null
        // list gives 0 either way.
        if (viewMore) {//判断是否显示查看更多
            if (mData != null) {
                count = mData.size() + 1;
            }
        } else {
            if (mData != null) {
                count = mData.size();
            }
        }
        return count;
    }

    private static class AccessoryItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        SimpleDraweeView itemImg;

        AccessoryItemViewHolder(View itemView) {
            super(itemView);
            itemTitleTv = (TextView) itemView.findViewById(R.id.platform_parts_item_title);
            itemImg = (SimpleDraweeView) itemView.findViewById(R.id.platform_parts_item_img);
        }
    }

    private static class AccessoryMoreViewHolder extends RecyclerView.ViewHolder {

        AccessoryMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for a tap on an item image, receiving the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(PartsItemEntity entity);
    }
}
