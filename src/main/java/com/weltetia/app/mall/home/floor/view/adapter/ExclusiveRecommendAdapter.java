/*
 * Feeds a header- and footer-capable RecyclerView with one card per HomeFloorNewElement: a title,
 * a subtitle, a background image and three thumbnails. The constructor copies the entries into the
 * adapter's own list. createItemViewHolder inflates the card layout once per holder. bindItemView
 * fills a holder for a position and attaches a click listener that carries this adapter and the
 * bound element. Every data item reports the same view type.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class ExclusiveRecommendAdapter extends HeaderFooterRecyclerAdapter {
    /**
     * The adapter owns this list: the constructor adds the caller's entries to it, so later adds
     * or removals on the caller's list do not change what is shown.
     */
    private ArrayList<HomeFloorNewElement> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    Context context;

    public ExclusiveRecommendAdapter(Context context, ArrayList<HomeFloorNewElement> listVo) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        data.addAll(listVo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ExclusiveRecommendViewHolder(mLayoutInflater.inflate(R.layout.home_exclusive_recommend_item, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The local name shadows the field. A null entry returns before anything is set, so a
        // recycled holder keeps whatever it last showed.
        HomeFloorNewElement data = this.data.get(position);
        if (data == null)
            return;
        ExclusiveRecommendViewHolder viewHolder = (ExclusiveRecommendViewHolder) holder;

        viewHolder.showNameView.setText(data.getShowName());
        viewHolder.subtitleView.setText(data.getSubtitle());
        // Color.parseColor throws on strings it cannot parse, so it is only reached after the
        // validity check; otherwise the text falls back to black.
        if (ColorUtil.isValidColor(data.getMaintitleColor())) {
            viewHolder.showNameView.setTextColor(Color.parseColor(data.getMaintitleColor()));
        } else {
            viewHolder.showNameView.setTextColor(Color.BLACK);
        }
        if (ColorUtil.isValidColor(data.getSubtitleColor())) {
            viewHolder.subtitleView.setTextColor(Color.parseColor(data.getSubtitleColor()));
        } else {
            viewHolder.subtitleView.setTextColor(Color.BLACK);
        }

        // The same default drawable is the loading and failure placeholder for a remote
        // background, and it is set directly when there is no URL.
        Drawable defaultBg = context.getResources().getDrawable(R.drawable.home_exclusive_recommend_bg);
        if (!TextUtils.isEmpty(data.getBgImg())) {
            JDDisplayImageOptions options = new JDDisplayImageOptions().showImageOnFail(defaultBg).showImageOnLoading(defaultBg);
            JDImageUtils.displayImage(data.getBgImg(), viewHolder.bgImg, options);
        } else {
            viewHolder.bgImg.setImageDrawable(defaultBg);
        }

        // Thumbnails are loaded only when the list holds at least three entries, and any extra
        // entries are ignored. All three strings are read before any image is loaded, so if a read
        // throws, none of the three views is changed.
        if (data.getPicList() != null && data.getPicList().size() >= 3) {
            try {
                String imgStr1 = data.getPicList().getString(0);
                String imgStr2 = data.getPicList().getString(1);
                String imgStr3 = data.getPicList().getString(2);
                FloorImageLoader.displayImage(viewHolder.img1, imgStr1);
                FloorImageLoader.displayImage(viewHolder.img2, imgStr2);
                FloorImageLoader.displayImage(viewHolder.img3, imgStr3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewHolder.view.setOnClickListener(new ExclusiveRecommendClickListener(this, data));
    }

    @Override
    public int getDataItemCount() {
        return data.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 1;
    }

    /**
     * Looks up the card's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class ExclusiveRecommendViewHolder extends RecyclerView.ViewHolder {
        View view;
        SimpleDraweeView bgImg;
        TextView showNameView;
        TextView subtitleView;
        SimpleDraweeView img1, img2, img3;

        public ExclusiveRecommendViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            bgImg = (SimpleDraweeView) itemView.findViewById(R.id.home_exclusive_bgimg);
            showNameView = (TextView) itemView.findViewById(R.id.home_exclusive_showname);
            subtitleView = (TextView) itemView.findViewById(R.id.home_exclusive_subtitle);
            img1 = (SimpleDraweeView) itemView.findViewById(R.id.home_exclusive_img1);
            img2 = (SimpleDraweeView) itemView.findViewById(R.id.home_exclusive_img2);
            img3 = (SimpleDraweeView) itemView.findViewById(R.id.home_exclusive_img3);
        }
    }
}
