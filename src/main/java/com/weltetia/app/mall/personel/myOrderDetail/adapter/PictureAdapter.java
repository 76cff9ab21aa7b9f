/*
 * Supplies a list widget with one image cell per product. getCount and getItem treat a null list
 * as empty. getView reuses the holder stored on a recycled cell, or inflates a new cell and tags
 * it with a holder, and then loads the product's image URL into that cell's ImageView.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 商品图片适配器
 * 
 */
public final class PictureAdapter extends BaseAdapter
{
    /** 上下文引用 */
    private Context context;
    /** 商品列表 */
    private List<Product> list;
    
    /**
     * The list reference is kept as given. A null list makes the adapter report zero items.
     */
    public PictureAdapter(Context context, List<Product> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public final int getCount()
    {
        return list == null ? 0 : list.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // Only a null list is guarded here, and it returns null. A non-null list needs position to
        // be in 0..size-1.
        return list == null ? null : list.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A holder is created on every call, but it is discarded in favour of the one tagged on
        // convertView when a recycled cell is passed in.
        ViewHolder2 holder = new ViewHolder2();
        if (convertView != null)
        {
            holder = (ViewHolder2) convertView.getTag();
        }
        else
        {
            // The cell is inflated with a null root, so the parent's layout params are not applied
            // at inflate time. The holder is then tagged on the cell so later calls can reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_horizontal_picture_item, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.picture_item);
            convertView.setTag(holder);
        }
        
        Product product = (Product) getItem(position);
        // For a null product the image loader still runs, with an empty string as the URL.
        JDImageUtils.displayImage(product == null ? "" : product.getImageUrl(), holder.imageView);
        
        return convertView;
    }
    
    /**
     * ViewHolder
     *
     */
    static final class ViewHolder2
    {
        ImageView imageView;
    }
}
