/*
 * Sends "story" and "native_story" links to one of several story pages, chosen by the "subDes"
 * extra. This happens only when the story switch in DeepLinkSwitch is open.
 * finishInterfaceActivity runs in every case, so a null bundle or a closed switch closes the
 * handler without opening any page.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;

@Des(des = "story,native_story")
public class JumpToStory extends BaseDeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        if (bundle != null && DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            String subDes = bundle.getString("subDes");
            // TextUtils.equals matches exactly and accepts null. A missing subDes, or any value
            // not listed, falls through to the story main page. For example, "activityPK" opens
            // the PK detail page, but "activitypk" opens the main page.
            if (TextUtils.equals("circleList", subDes)) {//博文-话题列表页
                DeepLinkStoryHelper.startStoryCircleList(context, bundle);
            } else if (TextUtils.equals("activityList", subDes)) {//博文-活动列表页
                DeepLinkStoryHelper.startStoryTopicList(context, bundle);
            } else if (TextUtils.equals("activity", subDes)) {//博文-活动详情页
                DeepLinkStoryHelper.startStoryTopicDetail(context, bundle);
            } else if (TextUtils.equals("circle", subDes)) {//博文-话题详情
                DeepLinkStoryHelper.startStoryCircleDetail(context, bundle);
            } else if (TextUtils.equals("activityPK", subDes)) {//博文-话题PK详情
                DeepLinkStoryHelper.startStoryTopicPKDetail(context, bundle);
            } else if (TextUtils.equals("storyDetail", subDes)) {//博文-笔记详情
                DeepLinkStoryHelper.startStoryDetail(context, bundle);
            } else {//博文-主页
                DeepLinkStoryHelper.startStoryMain(context, bundle);
            }
        }
        finishInterfaceActivity(context);
    }
}
