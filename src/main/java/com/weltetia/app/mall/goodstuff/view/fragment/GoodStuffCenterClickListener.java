/*
 * Opens a subject's topic page. The clicked view's tag supplies the subject, whose id and position
 * are reported as a GoodStuff_Theme click. TopicDetailActivity then starts with the id as its "id"
 * extra.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A subject of the feed opens its topic page by the subject's id.
 */
class GoodStuffCenterClickListener implements View.OnClickListener {
    final GoodStuffFragment fragment;

    GoodStuffCenterClickListener(GoodStuffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each subject view must carry its BaseItem as its tag; otherwise the cast or the id read
        // fails.
        BaseItem topic = (BaseItem) v.getTag();
        JDMtaUtils.onClick(fragment.getActivity(), "GoodStuff_Theme", fragment.getActivity().getClass().getName(), topic.id + "_" + topic.position);
        fragment.startActivity(new Intent(fragment.getActivity(), TopicDetailActivity.class).putExtra("id", topic.id));
    }
}
