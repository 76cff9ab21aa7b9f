/*
 * Binds one ArticleEntity to a row of the fx_item_article layout. The data held by the base
 * AdapterItem is cast to ArticleEntity at each use, and the holder must be this module's
 * ViewHolder, which createViewHolder supplies. Badges, texts, view count, cover image and author
 * image are filled in that order, then a click listener is attached.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class ArticleViewHolder extends AdapterItem {

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, Context context) {
        ViewHolder vh = (ViewHolder) holder;
        // With no data the row is left as it was, keeping whatever an earlier bind set in this
        // recycled holder.
        if (data != null) {
            ImageView choice = (ImageView) vh.getView(R.id.choice);
            // Each badge is set both ways because holders are reused: top equal to 1 shows the
            // choice icon, and any other value removes it from the layout.
            if (((ArticleEntity) data).top == 1) {
                choice.setVisibility(View.VISIBLE);
                choice.setBackgroundResource(R.drawable.icon_choice);
            } else {
                choice.setVisibility(View.GONE);
            }
            ImageView videoIcon = (ImageView) vh.getView(R.id.video);
            // Same rule for the video icon: only videoFlag 1 shows it.
            if (((ArticleEntity) data).videoFlag == 1) {
                videoIcon.setVisibility(View.VISIBLE);
                videoIcon.setBackgroundResource(R.drawable.icon_video);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            TextView title = (TextView) vh.getView(R.id.title);
            title.setText(((ArticleEntity) data).title);
            TextView desc = (TextView) vh.getView(R.id.desc);
            desc.setText(((ArticleEntity) data).summary);
            TextView author = (TextView) vh.getView(R.id.author);
            author.setText(((ArticleEntity) data).authorName);
            TextView time = (TextView) vh.getView(R.id.time);
            time.setText(((ArticleEntity) data).showTime);
            TextView count = (TextView) vh.getView(R.id.count);
            // Exactly 100000 views shows 10万, more shows 10万+, a negative count shows 0, and
            // anything else shows the plain number; e.g. 99999 shows 99999 and 250000 shows 10万+.
            if (((ArticleEntity) data).pageView == 100000) {
                count.setText("10万");
            } else if (((ArticleEntity) data).pageView > 100000) {
                count.setText("10万+");
            } else if (((ArticleEntity) data).pageView < 0) {
                count.setText("0");
            } else {
                count.setText(String.valueOf(((ArticleEntity) data).pageView));
            }
            ImageView image = (ImageView) vh.getView(R.id.image);
            JDImageUtils.displayImage(((ArticleEntity) data).indexImage, image);
            SimpleDraweeView headIcon = (SimpleDraweeView) vh.getView(R.id.head_icon);
            // The author picture falls back to the default author image both when it fails to load
            // and when its URI is empty.
            JDImageUtils.displayImage(((ArticleEntity) data).authorPic
                    , headIcon
                    , new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img)
                            .showImageForEmptyUri(R.drawable.faxian_default_author_img));
            // A new ArticleClickListener is built on each bind with this item and the context, and
            // it replaces the listener from the previous bind.
            vh.itemView.setOnClickListener(new ArticleClickListener(this, context));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fx_item_article;
    }
}
