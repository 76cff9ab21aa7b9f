/*
 * Binds an article row in a list: badges for featured and video articles, title, summary, author,
 * time, a view count capped at 10万+, the cover and author images, and a tap handler. The list
 * calls onCreateViewHolder and onBindViewHolder, which pass the holder on to the local helpers
 * cast to the module's ViewHolder. bindItem is the one place that fills the view. headerCount is
 * set by the caller so that ArticleClickListener can report a position counted from the first row
 * after the headers.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

public class ArticleListItem extends AListItem {
    /**
     * Number of rows ahead of the articles in the list. ArticleClickListener subtracts it from
     * position.
     */
    int headerCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    /**
     * Returns this so the call can be chained when the item is built.
     */
    public ArticleListItem setHeaderCount(int headerCount){
        this.headerCount = headerCount;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_article;
    }

    public ViewHolder createViewHolder(View convertView) {

        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {

        // With no data the holder keeps whatever it showed before.
        if (data == null) {
            return;
        }

        // On every bind, stores the wrap bundle's event parameters under its page name in the
        // shared ClickParamCache.
        ClickParamCache.getInstance().addParam(getWrapBundle().pageName,getWrapBundle().event_param);


        ImageView choice = (ImageView) v.getView(R.id.choice);
        // Both branches set visibility because holders are reused, and a badge from an earlier row
        // would otherwise stay.
        if (((ArticleEntity) data).top == 1) {
            choice.setVisibility(View.VISIBLE);
            choice.setBackgroundResource(R.drawable.icon_choice);
        } else {
            choice.setVisibility(View.GONE);
        }

        ImageView video = (ImageView) v.getView(R.id.video);
        // The video icon and the image_alpha overlay are shown or hidden together.
        if (((ArticleEntity) data).videoFlag == 1) {
            video.setVisibility(View.VISIBLE);
            video.setBackgroundResource(R.drawable.icon_video);
            v.getView(R.id.image_alpha).setVisibility(View.VISIBLE);
        } else {
            v.getView(R.id.image_alpha).setVisibility(View.GONE);
            video.setVisibility(View.GONE);
        }

        ((TextView) v.getView(R.id.title)).setText(((ArticleEntity) data).title);
        ((TextView) v.getView(R.id.desc)).setText(((ArticleEntity) data).summary);
        ((TextView) v.getView(R.id.author)).setText(((ArticleEntity) data).authorName);
        ((TextView) v.getView(R.id.time)).setText(((ArticleEntity) data).showTime);

        TextView count = (TextView) v.getView(R.id.count);
        // Exactly 100000 shows 10万, 250000 shows 10万+, -3 shows 0 and 4321 shows 4321.
        if (((ArticleEntity) data).pageView == 100000L) {
            count.setText("10万");
        } else if (((ArticleEntity) data).pageView > 100000L) {
            count.setText("10万+");
        } else if (((ArticleEntity) data).pageView < 0L) {
            count.setText("0");
        } else {
            count.setText(String.valueOf(((ArticleEntity) data).pageView));
        }

        JDImageUtils.displayImage(((ArticleEntity) data).indexImage, (ImageView) v.getView(R.id.image));

        SimpleDraweeView headIcon = (SimpleDraweeView) v.getView(R.id.head_icon);
        // The default author picture is used both when the load fails and when the URL is empty.
        JDImageUtils.displayImage(((ArticleEntity) data).authorPic, headIcon, new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img).showImageForEmptyUri(R.drawable.faxian_default_author_img));

        // A new listener is set on each bind, so a tap on a recycled view acts on the item bound
        // last.
        v.itemView.setOnClickListener(new ArticleClickListener(this,context));

    }
}
