/*
 * Renders a floor's picture list as a grid of icon-and-caption tiles whose columns, spacing,
 * padding, icon size, text style and click source come from public fields a caller can set before
 * binding. getLastFloorId can cut the list to whole rows, creates the JDGridView once from those
 * fields and adds it, then on each call anchors it below the previous floor, assigns the next id
 * and installs a new PicGridTextAdapter. Each tile is a RelativeLayout with a square centred
 * ImageView and a single-line TextView beneath it; getView fills both from the entry and binds its
 * jump with clickSource.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.R;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ChannelFloor_Grid_Image_Text extends ChannelBaseFloor {
    /**  3列，4列 */
    public int mNumColumns = 4;
    /** 是否限制行数 */
    public boolean limitRows = false;
    /** 最大行数 */
    public int maxRowCount = 2;

    /**
     * These spacing and padding values are raw pixels handed to the grid; like mNumColumns they
     * are read only when the grid is first created, so changing them after the first bind leaves
     * an existing grid as it was.
     */
    public int verticalSpacing = 25;
    public int mPaddingLeft = 12;
    public int mPaddingTop = 10;
    public int mPaddingRight = 12;
    public int mPaddingBottom = 15;
    /** 图片高度 */
    public int mIconSize = DPIUtil.getWidthByDesignValue720(114);
    /** 文案与图片距离 */
    public int textTopMargin = 5;
    /** 文案大小 */
    public int mTextSize = 13;
    /** 文案颜色 */
    public int mTextColor = R.color.pd_black_25;
    /** 点击事件标识 */
    public String clickSource = "GeneralChannel_Category_Word";
    /**
     * Kept across binds once created on the first bind that has pictures.
     */
    private JDGridView gridView;

    public ChannelFloor_Grid_Image_Text(Context context) {
        super(context);
    }

    public ChannelFloor_Grid_Image_Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_Grid_Image_Text(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMinItemCount() {
        // The minimum item count follows the column count, so with the default of 4 a floor needs
        // one full row.
        return mNumColumns;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        List<PicEntity> picList = floor.picList;
        if (picList!=null && picList.size() != 0) {
            if(limitRows){
                // Only applies when limitRows is set; otherwise every picture is shown.
                int picListSize = picList.size();
                // 只显示整行，且不超过最大行数
                int showCount = Math.min((int)Math.floor(picListSize/mNumColumns), maxRowCount)*mNumColumns;
                // Integer division keeps whole rows: 11 pictures in 4 columns with maxRowCount 2
                // gives min(2, 2) * 4 = 8, so the first 8 are kept, while 3 pictures give 0 rows
                // and an empty sublist, leaving the grid with no tiles.
                if (picListSize > showCount)
                    picList = picList.subList(0, showCount);
            }
            // loadImage receives the whole floor and 5, before the grid exists on the first bind.
            loadImage(floor, 5);

            if (gridView==null) {
                gridView = new JDGridView(getContext());
                gridView.setNumColumns(mNumColumns);
                gridView.setVerticalSpacing(verticalSpacing);
                gridView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setGravity(Gravity.CENTER);
                gridView.setSelector(new ColorDrawable(Color.WHITE));

                addView(gridView);
            }
            // The grid goes below the view with the incoming id and takes that id plus one, which
            // is returned for the next floor; for 3 the grid gets 4 and 4 is returned. A null or
            // empty list returns the id unchanged.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.BELOW, lastFloorId);
            gridView.setId(++lastFloorId);
            gridView.setLayoutParams(rp);
            // A new adapter on each bind makes the grid show the possibly trimmed list for this
            // floor.
            PicGridTextAdapter picGridTextAdapter = new PicGridTextAdapter(picList);
            gridView.setAdapter(picGridTextAdapter);
        }
        return lastFloorId;
    }


    @Override
    protected ChannelBaseFloor createFloor(String url, int hisListSize) {
        return null;
    }

    private class PicGridTextAdapter extends BaseAdapter {
        private List<PicEntity> items;

        public PicGridTextAdapter(List<PicEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // A null list or an out-of-range position yields null instead of throwing.
            return items!=null && items.size()>position ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicGridTextHolder holder;
            // Holder lookups happen once per created tile; recycled views reuse the holder from
            // their tag.
            if (convertView==null) {
                convertView = createItemLayout();
                holder = new PicGridTextHolder();
                holder.image = (ImageView) convertView.findViewById(com.weltetia.app.pay.R.id.img_1);
                holder.text = (TextView) convertView.findViewById(com.weltetia.app.pay.R.id.txt_1);
                convertView.setTag(holder);
            } else
                holder = (PicGridTextHolder) convertView.getTag();
            // A null entry sets no image, title or jump, so a recycled tile keeps its previous
            // content.
            if (position < items.size()) {
                PicEntity entity = items.get(position);
                if (entity!=null) {
                    JDImageUtils.displayImage(entity.img, holder.image);
                    holder.text.setText(entity.title);
                    bindJump(convertView, entity.jump, clickSource);
                }
            }
            return convertView;
        }

        private View createItemLayout() {
            RelativeLayout layout = new RelativeLayout(getContext());
            // The icon is a square of mIconSize pixels centred horizontally; its id is what the
            // caption anchors to and getView looks up.
            ImageView image = createImageView(mIconSize, mIconSize, 0);
            image.setId(com.weltetia.app.pay.R.id.img_1);
            ((RelativeLayout.LayoutParams)image.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layout.addView(image);

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.BELOW, image.getId());
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // textTopMargin is the pixel gap between icon and caption.
            rp.topMargin = textTopMargin;
            TextView text = new TextView(getContext());
            text.setId(com.weltetia.app.pay.R.id.txt_1);
            text.setLayoutParams(rp);
            text.setIncludeFontPadding(false);
            text.setGravity(Gravity.CENTER);
            // mTextColor holds a colour resource id and is resolved here; mTextSize is in dip, and
            // the caption is centred on one line.
            text.setTextColor(getContext().getResources().getColor(mTextColor));
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            text.setSingleLine();
            layout.addView(text);
            return layout;
        }

        class PicGridTextHolder {
            ImageView image;
            TextView text;

        }
    }

}
