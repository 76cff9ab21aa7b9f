/*
 * Feeds a grid of picked images. Items whose tag is 1 get an add-picture cell, and every other
 * item gets an image cell that loads the item's URI through JDImageUtils. Count and items come
 * straight from the list passed in, and each id is simply the position.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.ImageItem;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 自定义显示晒单图片appater
 * 
 * 
 */
public final class ImageListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageItem> mData;

    public ImageListAdapter(Context context, List<ImageItem> data) {
        this.mContext = context;
        this.mData = data;
        if (Log.D) {
            Log.d("dragview", "data size " + data.size());
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Add-picture cells are inflated afresh on every call and carry no holder, even when a
        // recycled view is passed in.
        if (mData.get(position).tag == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.comment_add_pic_item, parent, false);
        } else {
            ImageHolder imageHolder;
            // A recycled view is reused only if it is a SimpleDraweeView, so its tag can be read
            // as an ImageHolder. Any other view is replaced by a newly inflated cell with a new
            // holder.
            if (view == null || !(view instanceof SimpleDraweeView)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.comment_drag_gride_item, parent, false);
                imageHolder = new ImageHolder();
                imageHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.itemImage);
                view.setTag(imageHolder);
            } else {
                imageHolder = (ImageHolder) view.getTag();
            }

            JDImageUtils.displayImage(mData.get(position).getUri().toString(), imageHolder.imageView);
        }
        return view;
    }

    final static class ImageHolder {
        public SimpleDraweeView imageView;
    }
}
