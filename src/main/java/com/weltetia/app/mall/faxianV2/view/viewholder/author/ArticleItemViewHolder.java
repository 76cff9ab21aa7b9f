/*
 * Binds one article row in an author's list. The constructor looks up the child views once and
 * hides the divider. bindArticle fills them from an ArticleEntity, shows a video icon and overlay
 * image for video articles, and attaches a click listener that carries this holder and the entity.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.CountFormatUtil;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.common.utils.JDImageUtils;

public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView desc;
    private SimpleDraweeView image;
    private TextView time;
    private TextView count;
    private ImageView video;
    private ImageView imageAlpha;

    public ArticleItemViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(Color.WHITE);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        video = (ImageView) itemView.findViewById(R.id.video);
        title = (TextView) itemView.findViewById(R.id.title);
        desc = (TextView) itemView.findViewById(R.id.desc);
        time = (TextView) itemView.findViewById(R.id.time);
        count = (TextView) itemView.findViewById(R.id.count);
        imageAlpha = (ImageView) itemView.findViewById(R.id.image_alpha);
        // INVISIBLE rather than GONE hides the divider but keeps its space in the row's layout.
        itemView.findViewById(R.id.devider_line).setVisibility(View.INVISIBLE);
    }

    public void bindArticle(ArticleEntity entity) {
        // Only a videoFlag of exactly 1 counts as video. Both branches set visibility, so a
        // recycled row never keeps the icon from an earlier article.
        if (entity.videoFlag == 1) {
            video.setVisibility(View.VISIBLE);
            video.setBackgroundResource(R.drawable.icon_video);
            imageAlpha.setVisibility(View.VISIBLE);
        } else {
            video.setVisibility(View.GONE);
            imageAlpha.setVisibility(View.GONE);
        }
        title.setText(entity.title);
        desc.setText(entity.summary);
        time.setText(entity.showTime);
        // The numeric page view count is made into a string before it is passed to the formatter.
        count.setText(CountFormatUtil.formatCount("" + entity.pageView, 99999, 0));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        JDImageUtils.displayImage(entity.indexImage, image);
        // A new listener is made on each bind, so a click always refers to the entity now shown in
        // this row.
        itemView.setOnClickListener(new ArticleClickListener(this, entity));
    }
}
