/*
 * Opens a tapped article. For an Article row with a non-empty target URL, it builds share data
 * from the article's share fields and hands the URL and share data to CommercialJumper. It then
 * sends a click event labelled with the article id and row position.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 监听数据点击
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendActivity activity;

    ItemClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = ((ListView) parent).getAdapter();
        // Rows whose item is not an Article, and articles without toUrl, are ignored and send no
        // event.
        if (adapter.getItem(position) instanceof Article) {
            Article item = (Article) adapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.toUrl)) {


                // The share link is built from the article URL with its share image, title and
                // summary, and a fixed source parameter is then appended.
                String shareUrl = SelectHelper.buildShareUrl(item.toUrl, item.shareImg, item.shareTitle, item.shareSummary);
                shareUrl = RecommendActivity.appendSourceParam(shareUrl, "Xunmi_RecommendReason_ShareTopRight");
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setIconUrl(item.shareImg);
                shareInfo.setTitle(item.shareTitle);
                shareInfo.setUrl(shareUrl);
                shareInfo.setCancelEventId("Share_Cancel");
                shareInfo.setWxcontent(item.shareSummary);
                shareInfo.setWxMomentsContent(item.shareSummary);
                shareInfo.setSummary(item.shareSummary);

                CommercialJumper.jump(activity, item.toUrl, shareInfo);

                // 点击统计
                String eventId = "SelectRecommend_Topic";
                // The label joins id and position with an underscore, so id 42 at row 3 gives
                // "42_3".
                JDMtaUtils.sendCommonData(activity, eventId, item.id + "_" + position, "", RecommendActivity.class.getName(), "", "", "", "XunMi_SelectRecommend", "");

            }
        }

    }
}
