/*
 * Caches the image, delete-button and count views of one row; it is stored as the row view's tag
 * so recycled rows skip findViewById.
 */
package com.jd.lib.story.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 条目内存控件板
 */
public class ImgSelectedAdapter$ViewAdapterHolder{
    public ImageView imgView;
    public ImageView delView;
    public TextView numView;
    final ImgSelectedAdapter adapter;

    public ImgSelectedAdapter$ViewAdapterHolder(ImgSelectedAdapter adapter) {
        this.adapter = adapter;
    }
        }
