/*
 * Shows a list of picture entries as a rotating stack by reordering a private copy of the list
 * instead of shifting indexes. The constructor stamps each entry with its starting index in
 * p_position. The two move methods rotate the copy and notify observers, and getFirstPosition
 * reads the starting index of whichever entry is now in front. getView keeps a
 * RecyclerView.ViewHolder in each view's tag: it creates the holder through onCreateViewHolder,
 * which sizes the item from the shared layout params, and fills it through onBindViewHolder on
 * every call, which also posts an exposure event to EventBus.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelSwipePicAdapter extends BaseAdapter {
    private List<PicEntity> mList;
    Context mContext;
    private FrameLayout.LayoutParams itemLayoutParams;
    private String styleId;
    private int leftMargin;

    public BabelSwipePicAdapter(Context context, List<PicEntity> list, FrameLayout.LayoutParams itemLayoutParams, int leftMargin, String styleId) {
        this.mContext = context;
        // Only the list is copied, so rotating never reorders the caller's list; the PicEntity
        // objects are shared, so the p_position values written below also appear on the caller's
        // entities.
        mList = new ArrayList<>();
        mList.addAll(list);
        int len = mList.size();
        for (int i = 0; i < len; i++) {
            // The starting index stays with the entity through rotations: for [A,B,C], one
            // moveFirstToEnd gives [B,C,A], and getFirstPosition returns B's value, 1.
            mList.get(i).p_position = i;
        }
        this.itemLayoutParams = itemLayoutParams;
        this.leftMargin = leftMargin;
        this.styleId = styleId;
    }

    /**
     * 将第一个元素移动到最后
     */
    public void moveFirstToEnd() {
        // With zero or one entry a rotation would change nothing, so neither the list nor
        // observers are touched.
        if(getCount() > 1) {
            PicEntity pic = mList.remove(0);
            mList.add(pic);
            notifyDataSetChanged();
        }
    }

    /**
     * 将最后一个元素移动到最前
     */
    public void moveLastToFront() {
        if(getCount() > 1) {
            // getCount() is read before the removal, so it indexes the last entry.
            PicEntity pic = mList.remove(getCount() - 1);
            mList.add(0, pic);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取第一个元素的原始索引
     */
    public int getFirstPosition() {
        // An empty list returns 0, the same value a non-empty list returns when its original first
        // entry is in front.
        return (getCount() > 0 ? mList.get(0).p_position : 0);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's starting index, or -1 out of range; it is only passed on to
        // onCreateViewHolder, which does not use it.
        return (position >= 0 && position < getCount()) ? mList.get(position).p_position : -1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int viewType = getItemViewType(position);
        RecyclerView.ViewHolder holder;
        // A new view stores its holder in the tag; a recycled view gets it back from there, so
        // convertView must have been created by this adapter.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, viewType);
            view = holder.itemView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RecyclerView.ViewHolder) view.getTag();
        }
        // Binding runs on every call, so a reused view always shows the entry for its current
        // position.
        onBindViewHolder(holder, position);
        return view;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the item is not added to parent here; its size is set by
        // applyLayoutParams.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.babel_swipe_fling_pic_item, parent, false);
        SwipeViewHolder viewHolder = new SwipeViewHolder(v);
        viewHolder.applyLayoutParams(itemLayoutParams, leftMargin);
        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the end leaves the view as it was last bound.
        if (position < mList.size()) {
            final PicEntity pic = mList.get(position);
            // The event is posted on every bind, so the same entry posts again each time its view
            // is redrawn.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", pic.p_babelId, pic.expoSrv, "Babel_CarouselExpo"));
            SwipeViewHolder viewHolder = (SwipeViewHolder) holder;
            BabelImageUtils.displayImage(viewHolder.image, pic.pictureUrl);

            //标签
            if (pic.config.showTag == 1) {
                viewHolder.tagContainer.setVisibility(View.VISIBLE);
                // Only tagBgStyle 1 gives the text a background colour; every other style leaves
                // the text transparent.
                viewHolder.tagText.setBackgroundColor(pic.config.tagBgStyle == 1 ? BabelColorUtils.parseColor(pic.config.tagBgColor, Color.parseColor("#f1f1f1")) : Color.TRANSPARENT);
                viewHolder.tagText.setTextColor(BabelColorUtils.parseColor(pic.config.tagColor, Color.parseColor("#000000")));
                viewHolder.tagText.setText(pic.tag.text != null ? pic.tag.text : "");
                //tagBgImage
                viewHolder.tagImage.setVisibility(pic.config.tagBgStyle == 2 ? View.VISIBLE : View.GONE);
                BabelImageUtils.displayImage(viewHolder.tagImage, pic.config.tagBgStyle == 2 ? pic.config.tagBgPic : "");
                // The tag size scales tagW and tagH against a 1125 reference width, and the image
                // and the text share these params, so the text lies exactly over the image,
                // centred at the bottom 80dp up.
                FrameLayout.LayoutParams tagLayoutParams = new FrameLayout.LayoutParams(DensityUtils.scaleSize(pic.config.tagW, 1125), DensityUtils.scaleSize(pic.config.tagH, 1125));
                tagLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                tagLayoutParams.bottomMargin = DensityUtils.dip2px(80.0F);
                viewHolder.tagImage.setLayoutParams(tagLayoutParams);
                viewHolder.tagText.setLayoutParams(tagLayoutParams);

            } else {
                viewHolder.tagContainer.setVisibility(View.GONE);
            }
            //视频 同时满足才显示 播放按钮+名称
            if ("guanggao_lunbo_3".equals(styleId) && "2".equals(pic.videoStyle)) {
                viewHolder.videoContainer.setVisibility(View.VISIBLE);
                viewHolder.videoNameText.setText(pic.name);
            } else {
                viewHolder.videoContainer.setVisibility(View.GONE);
            }

            // A new listener is made on each bind so that a click acts on the entry now shown.
            viewHolder.tagText.setOnClickListener(new BabelSwipeClickListener(this, pic));
        }
    }

    /**
     * Looks up the child views once per inflated item, so binding does not search the layout
     * again.
     */
    public static class SwipeViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private FrameLayout tagContainer;
        private SimpleDraweeView tagImage;
        private TextView tagText;
        //视频播放（静态图）
        private RelativeLayout videoContainer;
        private SimpleDraweeView videoPlayImage;
        private TextView videoNameText;

        public SwipeViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_swipe_img);
            tagContainer = (FrameLayout) itemView.findViewById(R.id.rl_tag_container);
            tagImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_swipe_tag);
            tagText = (TextView) itemView.findViewById(R.id.tv_babel_swip_tag);

            videoContainer = (RelativeLayout) itemView.findViewById(R.id.rl_video_container);
            videoPlayImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_video_play);
            videoNameText = (TextView) itemView.findViewById(R.id.tv_babel_video_name);
        }

        /**
         * item的尺寸为image的宽高加上四周的margin，image在其内部按原params放置
         * @param params 原image的宽高下左右参数
         * @param leftMargin item整体的left margin值
         */
        public void applyLayoutParams(FrameLayout.LayoutParams params, int leftMargin){
            // With width 300, left margin 10 and right margin 20 the item is 330 wide; with height
            // 200 and top and bottom margins of 5 it is 210 high.
            int expandedWidth = params.width + params.leftMargin + params.rightMargin;
            int expandedHeight = params.height + params.topMargin + params.bottomMargin;
            FrameLayout.LayoutParams viewGroupParams = new FrameLayout.LayoutParams(expandedWidth, expandedHeight);
            viewGroupParams.leftMargin = leftMargin;

            itemView.setLayoutParams(viewGroupParams);
            //image，按原params放置在item内部
            image.setLayoutParams(params);
            //tag，在item内部，宽高与原params一致，只保留left margin
            FrameLayout.LayoutParams tagLayoutParams = new FrameLayout.LayoutParams(params.width, params.height);
            // The container keeps only the image's left offset; the top margin is not applied, so
            // it sits at the top of the item.
            tagLayoutParams.leftMargin = params.leftMargin;
            tagContainer.setLayoutParams(tagLayoutParams);

            //video 覆盖在图片上，宽高设置与图片一样即可
            videoContainer.setLayoutParams(params);
        }
    }
}
