/*
 * A RecyclerView adapter shows a list of image URLs as thumbnails loaded through JDImageUtils.
 * Each bound row gets a click listener carrying its position when a listener is set. A null list
 * counts as zero items. setImageUrls swaps the list without calling any notify method.
 */
package com.weltetia.app.mall.product;

import android.support.v7.widget.RecyclerView$Adapter;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class CommentListImgAdapter extends RecyclerView$Adapter {

    private ArrayList<String> imageUrls;
    OnCommentImgClickListener clickListener;

    @Override
    public void onBindViewHolder(final RecyclerView$ViewHolder viewHolder, final int position) {
        CommentImgViewHolder holder = (CommentImgViewHolder) viewHolder;
        JDImageUtils.displayImage(imageUrls.get(position), holder.imageView);
        // The listener is attached at bind time, so a listener set later applies only to rows
        // bound after that.
        if (clickListener != null) {
            holder.imageView.setOnClickListener(new CommentImgClickListener(this, position));
        }
    }

    @Override
    public RecyclerView$ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_list_img_adapter_view, viewGroup, false);
        RecyclerView$ViewHolder holder = new CommentImgViewHolder(this, view);

        return holder;
    }

    public CommentListImgAdapter(final ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;

    }

    /**
     * Only the reference changes; the rows shown are not refreshed here.
     */
    public final void setImageUrls(final ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return (imageUrls == null) ? 0 : imageUrls.size();
    }

    public final void setClickListener(final OnCommentImgClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
