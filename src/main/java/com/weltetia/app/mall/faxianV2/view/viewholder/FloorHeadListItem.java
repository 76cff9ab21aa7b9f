/*
 * Binds the header row that shows a grid of channel entries over an optional mood background.
 * setFloorData supplies the floor list, the background URL and the title colour. bindItem then
 * shows or hides the background and turns each FloorEntity into a FaxianEntryEntity carrying the
 * shared colour and a copied jump. It hands those entries to FaxianEntryView. The item keeps the
 * last bound entry view and background view in fields, and the background load reports to
 * FloorMoodImageLoadingListener, which is given this item. Nothing is drawn until setFloorData has
 * supplied a non-null list.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxianV2.model.entity.FloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.JumpWithEventIdEntity;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianEntryView;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorHeadListItem extends AListItem {
    private ArrayList<FloorEntity> floorList;
    private String floorMoodImg;
    private String floorFontColor;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_head_item;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {

        if(floorList != null) {
            // The background view of the holder being bound is kept on the item.
            backgroundImage = (SimpleDraweeView) v.getView(R.id.img_icon_bg);
            // An earlier bind with no image may have hidden the view, so it is made visible before
            // a new load.
            if(backgroundImage.getVisibility() == View.GONE) {
                backgroundImage.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(floorMoodImg)){
                // Loads with null display options and a listener that holds this item.
                JDImageUtils.displayImage(floorMoodImg, backgroundImage, null, new FloorMoodImageLoadingListener(this));
            }else{
                // A null or empty URL hides the background instead of loading it.
                backgroundImage.setVisibility(View.GONE);
            }


            // Entries are built on the first bind into each holder's view. Later binds to the same
            // view only redraw the entries it already has, so floorList is read once per view.
            FaxianEntryView holderEntryView = (FaxianEntryView) v.getView(R.id.faxian_entry);
            if (entryView != holderEntryView) {
                entryView = holderEntryView;
                List<FaxianEntryEntity> list = new ArrayList<>();
                for (FloorEntity entity : floorList) {
                    FaxianEntryEntity e = new FaxianEntryEntity();
                    e.channelName = entity.channelName;
                    e.title = entity.title;
                    // Every entry gets the same colour from setFloorData rather than a colour per
                    // floor.
                    e.titleColor = floorFontColor;
                    e.corner = entity.corner;
                    e.icon = entity.icon;
                    e.floorId = entity.floorId;
                    e.order = entity.order;
                    // An entity without a jump yields an entry whose jump stays unset.
                    if(entity.jump != null) {
                        JumpWithEventIdEntity jump = new JumpWithEventIdEntity();
                        jump.des = entity.jump.des;
                        // The params are turned into a JSON string here, while the other jump
                        // fields are copied as they are.
                        jump.params = JDJSON.toJSONString(entity.jump.params);
                        jump.srv = entity.jump.srv;
                        jump.eventId = entity.jump.eventId;
                        jump.setShareInfo(entity.jump.shareInfo);
                        e.jump = jump;
                    }

                    list.add(e);
                }
                // A fresh list is built on each new view; the FloorEntity objects themselves are
                // not passed on.
                entryView.refreshEntryList(list);
            } else {
                entryView.notifyDataSetChanged();
            }

        }

    }


    /**
     * The entry view that last received a list, compared by reference in bindItem.
     */
    private FaxianEntryView entryView;
    /**
     * Package-visible; holds the background view of the holder bound most recently.
     */
    SimpleDraweeView backgroundImage;

    /**
     * Returns the item for chaining. A null data list makes bindItem do nothing.
     */
    public AListItem setFloorData(ArrayList<FloorEntity> data, String floorMoodImg, String floorFontColor) {
        this.floorList = data;
        this.floorMoodImg = floorMoodImg;
        this.floorFontColor = floorFontColor;
        return this;
    }

}
