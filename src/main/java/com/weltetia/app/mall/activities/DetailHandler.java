/*
 * Applies results on the detail screen by message code. Code 0 shows a like as done, and code 2
 * does the same and also toasts a repeat. Code 1 toasts a failed like, code 3 fills the header
 * from detailInfo, code 4 hides the header and toasts a detail failure, and code 5 toasts a list
 * failure. Codes 0, 1 and 2 reset isLikeRefresh to 0, which lets DetailLikeClickListener accept
 * the next tap.
 */
package com.weltetia.app.mall.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

final class DetailHandler extends Handler {
    final ActivitiesDetail detail;

    DetailHandler(ActivitiesDetail activitiesDetail) {
        detail = activitiesDetail;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                detail.likeBtn.setCompoundDrawables(detail.likeIconPressed, null, null, null);

                //赞成功
                detail.likeBtn.setText(" " + (detail.detailInfo.likeCount + 1));
                detail.isLikeRefresh = 0;
                break;
            case 1:
                Toast.makeText(detail, ActivitiesDetail.likeFailMsg, Toast.LENGTH_SHORT).show();
                detail.isLikeRefresh = 0;
                break;
            case 2:
                detail.likeBtn.setCompoundDrawables(detail.likeIconPressed, null, null, null);

                detail.likeBtn.setText(" " + (detail.detailInfo.likeCount + 1));
                Toast.makeText(detail, ActivitiesDetail.likeRepeatMsg, Toast.LENGTH_SHORT).show();
                detail.isLikeRefresh = 0;
                break;
            case 3:
                // Code 3 does nothing until the header view exists.
                if (detail.headerView != null) {
                    JDImageUtils.displayImage(detail.detailInfo.img, detail.detailImage);
                    final ViewGroup.LayoutParams lp3 = detail.detailImage.getLayoutParams();
                    // The image box takes the detail screen's width and height, not the bitmap's
                    // own size.
                    lp3.height = detail.height;
                    lp3.width = detail.width;
                    detail.titleTextView.setText(detail.detailInfo.title);
                    detail.detailImage.setLayoutParams(lp3);
                    detail.nameText.setText(detail.detailInfo.title);

                    // A missing or zero end time hides the deadline line. Otherwise the time is
                    // formatted with the shared date format of RecommendItem2.
                    if (detail.detailInfo.endTime == null || detail.detailInfo.endTime == 0) {
                        detail.timeText.setVisibility(View.GONE);
                    } else {
                        detail.timeText.setVisibility(View.VISIBLE);
                        detail.timeText.setText("截止时间：" + RecommendItem2.dateFormat.format(detail.detailInfo.endTime));
                    }

                    if (TextUtils.isEmpty(detail.detailInfo.recommend)) {
                        detail.descriptionText.setVisibility(View.GONE);
                    } else {
                        detail.descriptionText.setText(detail.detailInfo.recommend);
                    }

                    if (detail.detailInfo.newTag == 1) {
                        detail.newIcon.setVisibility(View.VISIBLE);
                    } else {
                        detail.newIcon.setVisibility(View.GONE);
                    }

                    if (detail.detailInfo.likeEnabled == 1) {
                        //是否支持点赞，1支持，0不支持，支持显示，不支持隐藏

                        detail.likeBtn.setVisibility(View.VISIBLE);

                        // These are the same bands as the list rows: 100 to 9999 in red, 10000 and
                        // up in wan with one decimal, and lower counts in grey. With integer
                        // division, 25999 shows as 2.5.
                        if (detail.detailInfo.likeCount >= 100 && detail.detailInfo.likeCount < 10000) {
                            detail.likeBtn.setText(" " + (detail.detailInfo.likeCount));
                            detail.likeBtn.setTextColor(detail.getResources().getColor(R.color.c_FF0000));
                        } else if (detail.detailInfo.likeCount >= 10000) {
                            double num = detail.detailInfo.likeCount / 1000 / 10.0;
                            detail.likeBtn.setText(" " +  num + detail.getString(R.string.activities_wan));
                            detail.likeBtn.setTextColor(detail.getResources().getColor(R.color.c_FF0000));
                        } else {
                            detail.likeBtn.setText(" " + (detail.detailInfo.likeCount));
                            detail.likeBtn.setTextColor(0xff999999);
                        }

                        // The liked state is applied after the count, so its red color overrides
                        // the grey used for counts under 100.
                        if (detail.detailInfo.hasLiked == 1) {
                            detail.likeBtn.setCompoundDrawables(detail.likeIconPressed, null, null, null);
                            detail.likeBtn.setTextColor(detail.getResources().getColor(R.color.c_FF0000));
                        } else {
                            detail.likeBtn.setCompoundDrawables(detail.likeIconNormal, null, null, null);
                        }
                    } else {
                        detail.likeBtn.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                detail.headerView.setVisibility(View.GONE);
                Toast.makeText(detail, ActivitiesDetail.detailFailMsg, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(detail, ActivitiesDetail.listFailMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
