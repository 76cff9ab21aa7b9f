/*
 * Shows a topic card with an image, title, subtitle and formatted like count, and opens
 * TopicDetailActivity for that topic when its image is tapped. bindData keeps the TitleItem and
 * its id. The click path logs the id, then passes the whole TitleItem to the detail screen as a
 * serialized extra. The image listener is attached only in bindData, so a tap always finds topic
 * set.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 主题
 */
public class SubjectViewHolder extends GoodStuffBaseHolder implements View.OnClickListener{

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView likeView;
    private FrameLayout container;

    private String id;
    private TitleItem topic;

    public SubjectViewHolder(View itemView) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_good_stuff_text_center);
        titleView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_title);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_subtitle);
        likeView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_like);
        container = (FrameLayout) itemView.findViewById(R.id.fl_subject);
        // This is set once in the constructor, so rebinding never changes the card background.
        container.setBackgroundColor(-1315861);

    }

    /**
     * data must be a TitleItem, or the cast throws ClassCastException; null leaves the previous
     * binding in place.
     */
    public void bindData(FeedItem data) {
        if (data != null) {
            topic = (TitleItem) data;
            JDImageUtils.displayImage(((TitleItem) data).picUrl, imageView);
            titleView.setText(((TitleItem) data).mainTitle);
            subtitleView.setText(((TitleItem) data).subTitle);
            LikeCountFormatter.setLikeCountText(likeView, ((TitleItem) data).likeNum);
            this.id = ((TitleItem) data).id;
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_good_stuff_text_center:
                // The event is logged before navigation, so it is recorded even if starting the
                // activity fails.
                JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_RelatedTheme",
                        itemView.getContext().getClass().getName(),this.id,"__","GoodStuff_ProductDetail");
                openTopicDetail();
                break;
        }
    }

    private void openTopicDetail() {
        Bundle bundle = new Bundle();
        // putSerializable accepts this only because TitleItem is Serializable, and the receiving
        // screen must read it under the same "topicEntity" key.
        bundle.putSerializable("topicEntity", topic);
        Intent it = new Intent(itemView.getContext(), TopicDetailActivity.class);
        it.putExtras(bundle);
        itemView.getContext().startActivity(it);
    }
}
