/*
 * Renders a floor's picture list as a four-column grid of image tiles placed below the previous
 * floor. getLastFloorId trims the list to 16 entries, creates the JDGridView once and adds it to
 * this layout, then on every call anchors it below the given id, gives it the next id and installs
 * a fresh PicGridAdapter. The adapter builds each tile as a RelativeLayout with one centred
 * ImageView, keeps it in a holder tag for reuse, loads the entry's image and binds its jump with a
 * fixed click source.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.pay.R;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ChannelFloor_Grid_Image extends ChannelBaseFloor {
    /**
     * Created on the first bind that has pictures and kept, so later binds only replace its layout
     * params, id and adapter.
     */
    private JDGridView gridView;

    public ChannelFloor_Grid_Image(Context context) {
        super(context);
    }

    public ChannelFloor_Grid_Image(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_Grid_Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMinItemCount() {
        // Sixteen matches the cap applied to picList below: four rows of four columns.
        return 16;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        List<PicEntity> picList = floor.picList;
        if (picList!=null && picList.size() != 0) {
            // For 20 pictures the grid gets entries 0 to 15; subList is a view over floor.picList.
            if (picList.size() > 16)
                picList = picList.subList(0, 16);
            loadImage(floor, 5);

            // Columns, spacing, padding and selector are set only here, at creation.
            if (gridView==null) {
                gridView = new JDGridView(getContext());
                gridView.setNumColumns(4);
                gridView.setVerticalSpacing(25);
                gridView.setPadding(10, 10, 10, 15);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setGravity(Gravity.CENTER);
                gridView.setSelector(new ColorDrawable(Color.WHITE));

                addView(gridView);
            }
            // The grid sits below the view with the incoming id and takes that id plus one, which
            // is returned so the next floor anchors below it; lastFloorId 3 gives the grid id 4
            // and returns 4. A null or empty list leaves everything as is and returns the id
            // unchanged.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.BELOW, lastFloorId);
            gridView.setId(++lastFloorId);
            gridView.setLayoutParams(rp);
            gridView.setAdapter(new PicGridAdapter(picList));
        }
        return lastFloorId;
    }


    @Override
    protected ChannelBaseFloor createFloor(String url, int hisListSize) {
        return null;
    }

    private class PicGridAdapter extends BaseAdapter {
        private List<PicEntity> items;

        public PicGridAdapter(List<PicEntity> items) {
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
            PicGridHolder holder;
            // A recycled convertView already carries its holder, so findViewById runs once per
            // created tile.
            if (convertView==null) {
                convertView = createItemLayout();
                holder = new PicGridHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.img_1);
                convertView.setTag(holder);
            } else
                holder = (PicGridHolder) convertView.getTag();

            // A null entry sets no image or jump, so a recycled tile keeps what it showed before.
            if (position < items.size()) {
                PicEntity entity = items.get(position);
                if (entity!=null) {
                    JDImageUtils.displayImage(entity.img, holder.image);
                    bindJump(convertView, entity.jump, "GeneralChannel_Category_Word");
                }
            }
            return convertView;
        }

        private View createItemLayout() {
            RelativeLayout layout = new RelativeLayout(getContext());
            // The size is 170 by 58 units of the 720-wide design; the id set next is the one
            // getView looks up.
            ImageView image = createImageView(DPIUtil.getWidthByDesignValue720(170), DPIUtil.getWidthByDesignValue720(58), 0);
            image.setId(R.id.img_1);
            ((RelativeLayout.LayoutParams)image.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layout.addView(image);
            return layout;
        }

        class PicGridHolder {
            ImageView image;
        }
    }

}
