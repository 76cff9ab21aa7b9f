/*
 * Keeps, for each position, an image view together with the URL key shown in it, so that all
 * cached images can be redisplayed or blanked at once. Positions must be filled in order:
 * addImageViewToCache appends at the list's current size, replaces an entry at a lower index and
 * ignores any higher index. reloadImages displays each stored key again through
 * ImageDisplayHelper. resetImages clears each view's bitmap and its image_last_url tag but leaves
 * the entries in the list.
 */
package com.weltetia.common.channel.view.view.a;

import android.util.Pair;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;
import com.weltetia.common.channel.common.utils.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * 图片缓存类，用于实现刷新图片功能
 */
public class ImageViewCache {
    protected ArrayList<Pair<SimpleDraweeView,String>> imageViews=new ArrayList<>();

    /**
     * 添加图片到缓存
     */
    public void addImageViewToCache(SimpleDraweeView imageView, String key,int position) {
        // With a size of 3, positions 0 to 2 are replaced, 3 is appended and 4 or more are
        // dropped, so the list never has gaps.
        if(imageViews.size()>=position)
        {
            Pair<SimpleDraweeView,String> imageViewStringPair=new Pair<SimpleDraweeView, String>(imageView,key);
            if(imageViews.size()==position)
            {
                imageViews.add(imageViewStringPair);
            }
            else
            imageViews.set(position,imageViewStringPair);
        }
    }

    /**
     * 清空缓存
     */
    public void clearImageViewCache() {
        imageViews.clear();
    }

    /**
     * 获取图片
     */
    public SimpleDraweeView getImageView(int position) {
        Pair<SimpleDraweeView,String> imageViewStringPair=null;
        SimpleDraweeView imageView=null;
        // A position at or past the end returns null instead of throwing.
        if(imageViews.size()<=position)
            imageView=null;
        else
        {
            imageViewStringPair=imageViews.get(position);
            if(imageViewStringPair==null)
                imageView=null;
            else
                imageView=imageViewStringPair.first;
        }
        return imageView;
    }

    /**
     * 重新加载的图片
     */
    public void reloadImages() {
        Pair<SimpleDraweeView,String> imageViewStringPair=null;
        for(int i=0;i<imageViews.size();i++) {
            imageViewStringPair=imageViews.get(i);
            // Entries or views that are null are skipped, since addImageViewToCache accepts a null
            // view.
            if(imageViewStringPair==null||imageViewStringPair.first==null)
                continue;
            ImageDisplayHelper.display( (ImageView)imageViewStringPair.first,imageViewStringPair.second,true);
        }
    }


    /**
     * 设置图片缓存空
     */
    public void resetImages() {
        Pair<SimpleDraweeView,String> imageViewStringPair=null;
        for(int i=0;i<imageViews.size();i++) {
            imageViewStringPair=imageViews.get(i);
            if(imageViewStringPair==null||imageViewStringPair.first==null)
                continue;
            imageViewStringPair.first.setImageBitmap(null);
            imageViewStringPair.first.setTag(R.id.image_last_url,null);
        }
    }
}
