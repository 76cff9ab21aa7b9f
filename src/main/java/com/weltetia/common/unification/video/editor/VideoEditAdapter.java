/*
 * Feeds a RecyclerView with frame thumbnails, one item per VideoEditInfo, and loads each image
 * from the local file path stored in it. Items are only ever appended through addItemVideoInfo,
 * which reports just the new position so earlier items are not rebound. EditViewHolder forces
 * every item to the fixed pixel width given at construction.
 */
package com.weltetia.common.unification.video.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<VideoEditInfo> lists;
    /**
     * Pixel width applied to every item's layout, so all frames fill equal slots whatever their
     * image size.
     */
    private int itemW;
    public VideoEditAdapter(Context context, int itemW) {
        lists = new ArrayList<VideoEditInfo>();
        inflater = LayoutInflater.from(context);
        this.itemW = itemW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        EditViewHolder holder = new EditViewHolder(inflater.inflate(R.layout.video_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditViewHolder viewHolder = (EditViewHolder) holder;
        if (Log.D) {
            Log.d("Video","path:file://" + lists.get(position).path);
        }
        JDDisplayImageOptions options = new JDDisplayImageOptions().setPlaceholder(3);
        JDImageUtils.displayImage("file://" + lists.get(position).path, viewHolder.img, options);

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void addItemVideoInfo(VideoEditInfo videoEditInfo) {
        lists.add(videoEditInfo);
        notifyItemInserted(lists.size() - 1);
    }

    private final class EditViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public LinearLayout itemLayout;

        EditViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.id_image);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.itemLayout);
            // Overrides the inflated width before the first layout pass; requestLayout makes the
            // new width take effect.
            itemLayout.getLayoutParams().width = itemW;
            itemLayout.requestLayout();
        }
    }
}
