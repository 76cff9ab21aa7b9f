package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.GoodStuffChannel;
import com.weltetia.app.mall.goodstuff.model.entity.GoodStuffItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffTextUtils;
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
    private GoodStuffChannel topic;

    public SubjectViewHolder(View itemView) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_good_stuff_text_center);
        titleView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_title);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_subtitle);
        likeView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_center_like);
        container = (FrameLayout) itemView.findViewById(R.id.fl_subject);
        container.setBackgroundColor(-1315861);

    }

    public void bindData(GoodStuffItem data) {
        if (data != null) {
            topic = (GoodStuffChannel) data;
            JDImageUtils.displayImage(((GoodStuffChannel) data).picUrl, imageView);
            titleView.setText(((GoodStuffChannel) data).mainTitle);
            subtitleView.setText(((GoodStuffChannel) data).subTitle);
            GoodStuffTextUtils.setLikeText(likeView, ((GoodStuffChannel) data).likeNum, "");
            this.id = ((GoodStuffChannel) data).id;
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_good_stuff_text_center:
                JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_RelatedTheme",
                        itemView.getContext().getClass().getName(),this.id,"__","GoodStuff_ProductDetail");
                openTopicDetail();
                break;
        }
    }

    private void openTopicDetail() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicEntity", topic);
        Intent it = new Intent(itemView.getContext(), TopicDetailActivity.class);
        it.putExtras(bundle);
        itemView.getContext().startActivity(it);
    }
}
