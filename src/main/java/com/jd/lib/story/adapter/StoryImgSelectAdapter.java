/*
 * Shows selectable photos in a three-column grid for editing. Each cell is a picture plus a check
 * box that reflects the entity's isSelected flag. Check changes go to the listener given at
 * construction. Cell size is worked out once in the constructor from screen metrics, column count
 * and spacing. Every bind then applies that size to the picture.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.ImgSelectEntity;
import com.jd.lib.story.util.ImageSize;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * Title: StoryImgSelectAdapter</>
 * <p/>
 * Description: 头\商品图片等页面选择图片显示列表
 */
public class StoryImgSelectAdapter extends JdGridAdapter implements android.widget.CompoundButton.OnCheckedChangeListener, AdapterAble {
    private final static int COLUMN_NUM = 3;
    /**
     * Built from display metrics, column count and spacing; supplies the width and height for each
     * cell image.
     */
    ImageSize mImageSize;

    private int itemMargin;
    private int parentMarginLeft;
    private int parentMarginRight;

    private OnImgCheckedChangeListener onImgCheckedChangeListener;

    /**
     * 晒单 编辑 页面照片选择
     *
     * @param context
     */
    public StoryImgSelectAdapter(Context context, ArrayList<ImgSelectEntity> data, OnImgCheckedChangeListener onImgCheckedChangeListener) {
        super(context, data);
        setAdapterAble(this);
        setColumn(COLUMN_NUM);

        // Display metrics come from the default display, so cell size follows that screen's width
        // as read at construction time.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        itemMargin = (int) context.getResources().getDimension(R.dimen.lib_story_gridview_horizontalSpacing);
        parentMarginLeft = (int) context.getResources().getDimension(R.dimen.lib_story_edit_margin_parent_left);
        parentMarginRight = (int) context.getResources().getDimension(R.dimen.lib_story_edit_margin_parent_right);
        mImageSize = new ImageSize(context, dm, COLUMN_NUM, itemMargin);

        this.onImgCheckedChangeListener = onImgCheckedChangeListener;
        setPadding(parentMarginLeft, itemMargin, parentMarginRight, 0);
    }


    @Override
    public View getListItemView(int position, View converView, ViewGroup parent, Context context, ArrayList dataList) {
        ImgSelectEntity imgSelectEntity = (ImgSelectEntity) dataList.get(position);
        ViewHolder holder = null;
        if (converView == null) {
            holder = new ViewHolder();
            converView = mInflater.inflate(R.layout.lib_story_fragment_img_item, null, false);
            holder.selectImg = (ImageView) converView.findViewById(R.id.selectedImg);
            holder.selectImgBt = (CheckBox) converView.findViewById(R.id.selectImgBt);
            holder.selectImgBt.setOnCheckedChangeListener(this);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        // Reapplied on every bind, so new and recycled cells get the same computed size inside
        // their RelativeLayout.
        holder.selectImg.setLayoutParams(new RelativeLayout.LayoutParams(mImageSize.width, mImageSize.height));
        // Tag first, then checked state: a callback fired by setChecked on a recycled box already
        // sees this cell's entity.
        holder.selectImgBt.setTag(imgSelectEntity);
        if (imgSelectEntity.isSelected) {
            holder.selectImgBt.setChecked(true);
        } else {
            holder.selectImgBt.setChecked(false);
        }

        JDImageUtils.displayImage(imgSelectEntity.imgURL, holder.selectImg);
        return converView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onImgCheckedChangeListener != null) {
            onImgCheckedChangeListener.onImgCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Shared with the search-image adapter; it receives the box whose tag holds the row's entity,
     * plus its new state.
     */
    public interface OnImgCheckedChangeListener {
        void onImgCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    class ViewHolder {
        public ImageView selectImg;
        public CheckBox selectImgBt;
    }
}
