/*
 * Backs a horizontal list of chosen images that holds up to nine entries, plus a trailing add tile
 * while fewer than nine are chosen. getCount and getItem reserve that extra position, and getView
 * draws it as the add button with the current count. Image rows show a delete button only at the
 * index set through setShowDel. A tap on that button removes the entity from the shared list and
 * reports it to OnImgDelChangeLintener. Local images are decoded at a fixed size and cached in a
 * SoftReference on the entity.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.ImgBaseEntity;
import com.jd.lib.story.util.ImageUtils;
import com.weltetia.common.utils.JDImageUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 选取图片和删除时的适配器
 */
public class ImgSelectedAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "ImgSelectedAdapter";
    /**上下文**/
    private Context mContext;
    /**
     * This is the caller's list object itself, so setContents and delete taps change the caller's
     * list directly.
     */
    private ArrayList entities;
    /**LayoutInflater**/
    private LayoutInflater layoutInflater;
    /**删除监听**/
    private ImgSelectedAdapter$OnImgDelChangeLintener mChangeLintener;
    /**设置只显示为第几个索引的dele按钮**/
    private static final int NO_SHOW_DEL = -1;
    /**
     * Index of the only row whose delete button is visible; NO_SHOW_DEL hides all of them.
     */
    private int whichShowDel = NO_SHOW_DEL;

    /**
     * 带图片显示的构造函数
     * @param context
     * @param changeLintener
     * @param imgBaseEntities
     */
    public ImgSelectedAdapter(Context context, ArrayList imgBaseEntities, ImgSelectedAdapter$OnImgDelChangeLintener changeLintener){
        mContext = context;
        this.entities = imgBaseEntities;
        layoutInflater = LayoutInflater.from(context);
        mChangeLintener = changeLintener;
    }

    /**
     * Appends rather than replaces; every element must be an ImgBaseEntity or the cast throws
     * ClassCastException.
     */
    public void setContents(ArrayList objects) {
        ImgBaseEntity entity;
        for (Object object : objects) {
            entity = (ImgBaseEntity) object;
            entities.add(entity);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one slot for the add tile while there are fewer than nine images, e.g. 3 images
        // give a count of 4; with 9 images the count stays 9 and no add tile appears.
        int size = entities.size();
        if( size >= 0 && size < 9 ){
            size = entities.size()+1;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        int count = entities.size();
        // Below nine images the last position is the add tile, which has no entity, so null is
        // returned for it.
        if( count < 9 ){
            /*此时说明获得的位置是最后一个，那么返回为空*/
            if( position < count ){
                return entities.get(position);
            }else{
                return null;
            }
        }else {
            return entities.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgSelectedAdapter$ViewAdapterHolder viewAdapterHolder;
        final int count = entities.size();
        ImgBaseEntity entity;
        // The delete listener is attached only when a row is inflated; recycled rows keep it, and
        // only the button's tag changes per position.
        if( convertView == null ){
            convertView = layoutInflater.inflate(R.layout.lib_story_fragment_img_h_listview_item, null, false);
            viewAdapterHolder = new ImgSelectedAdapter$ViewAdapterHolder(this);
            viewAdapterHolder.imgView = (ImageView) convertView.findViewById(R.id.selectedImg);
            viewAdapterHolder.delView = (ImageView) convertView.findViewById(R.id.delete);
            viewAdapterHolder.delView.setOnClickListener(this);
            viewAdapterHolder.numView = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(viewAdapterHolder);
        }else{
            viewAdapterHolder = (ImgSelectedAdapter$ViewAdapterHolder) convertView.getTag();
        }
        /*是添加的标示图*/
        if( count < 9 && position == (getCount()-1) ){
            viewAdapterHolder.imgView.setImageResource(R.drawable.lib_story_add_img_view);
            viewAdapterHolder.delView.setVisibility(View.INVISIBLE);
            // Formats the current image count into the string resource, then enlarges its first
            // character to 1.2 times the text size.
            String numStr = mContext.getResources().getString(R.string.lib_story_select_num, count);
            SpannableString spannableString = new SpannableString(numStr);
            RelativeSizeSpan spanSize = new RelativeSizeSpan(1.2f);
            spannableString.setSpan(spanSize, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewAdapterHolder.numView.setText(spannableString);
            viewAdapterHolder.numView.setVisibility(View.VISIBLE);
        }else {
            entity = (ImgBaseEntity) entities.get(position);
            if( position == whichShowDel ){
                viewAdapterHolder.delView.setVisibility(View.VISIBLE);
            }else{
                viewAdapterHolder.delView.setVisibility(View.INVISIBLE);
            }
            viewAdapterHolder.numView.setVisibility(View.GONE);
            // onClick reads this tag to find which entity to remove.
            viewAdapterHolder.delView.setTag(entity);
            viewAdapterHolder.imgView.setVisibility(View.VISIBLE);
            /*没有wareId代表本机图片*/
            if( entity.wareId.equals("") ){
                // Decodes to a square whose side is the top-bar height dimension in pixels.
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.lib_story_height_top_bar);
                int height = width;
                Bitmap bitmap = null;
                if( entity.refBitmap != null ){
                    bitmap = entity.refBitmap.get();
                }
                // Decodes again when the cached bitmap was reclaimed by the garbage collector or
                // recycled, then holds the new one softly so memory pressure can free it.
                if( bitmap == null || bitmap.isRecycled() ){
                    bitmap = ImageUtils.getResizeBitmap(entity.imgURL, width, height);
                    entity.refBitmap = new SoftReference<Bitmap>(bitmap);
                }
                viewAdapterHolder.imgView.setImageBitmap(bitmap);
            }else {
                // Images with a wareId are loaded through JDImageUtils instead of being decoded
                // here.
                JDImageUtils.displayImage(entity.imgURL, viewAdapterHolder.imgView);
            }
        }
        return convertView;
    }

    /**
     * 设置可以显示的删除按钮
     * @param whichShowDel
     */
    public void setShowDel(int whichShowDel ){
        // Redraws the list so the previous row hides its button and the new one shows it.
        this.whichShowDel = whichShowDel;
        notifyDataSetChanged();
    }

    /**
     * 取消显示删除的按钮
     */
    /** 显示删除标记的位置，没有时为 -1 */
    public int getDelIndex() {
        return whichShowDel;
    }

    public void setNoShowDel(){
        setShowDel(NO_SHOW_DEL);
    }

    @Override
    public void onClick(View v) {
        ImgBaseEntity entity = (ImgBaseEntity) v.getTag();
        if( entity != null ){
            // ArrayList.remove(Object) removes the first element equal to the entity; the listener
            // is then given that entity.
            entities.remove(entity);
            if( mChangeLintener != null ){
                mChangeLintener.onDelLintener(entity);
            }
        }
    }
}
