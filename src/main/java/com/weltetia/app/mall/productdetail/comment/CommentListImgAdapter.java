/*
 * Feeds a RecyclerView with one image cell per URL, loading each image into a SimpleDraweeView
 * through JDImageUtils. An optional ItemClickListener receives the position of a tapped image.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class CommentListImgAdapter extends RecyclerView.Adapter {

    private ArrayList<String> imageUrls;

    ItemClickListener onItemClickListener;

    public CommentListImgAdapter(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Replaces the list reference only, and observers are not notified here.
     */
    public final void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of failing.
        return (imageUrls == null) ? 0 : imageUrls.size();
    }

    public final void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, as RecyclerView requires.
        return new ImageViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lib_pd_commentlist_img_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder holder1 = (ImageViewHolder) holder;
        JDImageUtils.displayImage(imageUrls.get(position), holder1.image);

        // The click handler is attached only if a listener was set before this bind, and it
        // reports the position passed to this call.
        if (onItemClickListener != null) {
            holder1.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.comment_list_img);
        }
    }

    public interface ItemClickListener {
        /**
         * Receives the index of the clicked image within the current URL list.
         */
        void onItemClick(int position);
    }

}
