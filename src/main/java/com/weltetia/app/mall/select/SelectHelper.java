/*
 * Static helpers shared by the select screens. They format like counts for display, hand a like
 * request to LoginUser, size and show a tag label from its text, and open a carousel entry through
 * CommercialJumper or a WebActivity. They also load a round header image and build the share URL
 * used by openCommercial and GoodItemClickListener. None keeps state apart from the public
 * sEnabled flag.
 */
package com.weltetia.app.mall.select;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.text.DecimalFormat;

public final class SelectHelper {
    public static boolean sEnabled = false;

    /**
     * Zero gives the fixed like label, while 1 to 9999 and negatives stay plain digits. From 10000
     * up the count is divided by 10000 and suffixed with 万: 12345 gives "1.2", 99999 rounds 9.9999
     * up to "10", and 123456 with pattern "#" gives "12". A null count throws NullPointerException
     * at the comparison.
     */
    public static String formatLikeCount(Integer count) {
        String cnt = String.valueOf(count);
        if(count==0){
            cnt="赞";
        }else if (count>=10000&&count<100000){
                cnt = new DecimalFormat("#.#").format(count/10000f)+"万";
         }else if (count>=100000){
            cnt = new DecimalFormat("#").format(count/10000f)+"万";
          }
        return cnt;
    }

    /**
     * refId becomes the request's type and parentId its id. activity must be a BaseActivity, or
     * the cast throws ClassCastException.
     */
    public static void requestLike(int refId, int parentId, int position, HttpGroup httpGroup, Handler handler, IMyActivity activity) {
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) activity, new LikeRequestTask(refId, parentId, handler, position, httpGroup));
    }

    /**
     * Style 0 hides both views, and style 1 sizes tagView from the text's width. Any other style,
     * or style-1 text containing '|', leaves both views as they were. A null style throws
     * NullPointerException when the switch unboxes it.
     */
    public static void setTagView(Integer style, String content, TextView tagView, TextView tagTvS) {
        switch (style) {
            case 0:
                tagView.setVisibility(View.INVISIBLE);
                tagTvS.setVisibility(View.INVISIBLE);
                break;
            case 1:
                if (!content.contains("|")) {
                    // CJK characters count as one unit, most others as half a unit
                    Float fontCountF = 0.0f;
                    for (int i = 0; i < content.length(); i++) {
                        int code = content.codePointAt(i);
                        if (code >= 19968 && code <= 171941) {
                            fontCountF = fontCountF + 1.0f;
                        } else if (code != 92 && code != 110) {
                            fontCountF = fontCountF + 0.5f;
                        }
                    }
                    // Rounds the half-unit total up: two CJK characters and one other character
                    // give 2.5, so fontCount is 3 and the text is shown at 10sp.
                    Integer fontCount = Double.valueOf(Math.ceil((double) fontCountF)).intValue();
                    switch (fontCount) {
                        case 1:
                            tagView.setPadding(DPIUtil.dip2px(6.5f), DPIUtil.dip2px(1.0f), 0, 0);
                            tagView.setTextSize(20.0f);
                            break;
                        case 2:
                            tagView.setPadding(DPIUtil.dip2px(2.0f), DPIUtil.dip2px(5.0f), 0, 0);
                            tagView.setTextSize(14.0f);
                            break;
                        case 3:
                            tagView.setPadding(DPIUtil.dip2px(1.0f), DPIUtil.dip2px(8.5f), 0, 0);
                            tagView.setTextSize(10.0f);
                            break;
                        case 4:
                            tagView.setPadding(DPIUtil.dip2px(4.5f), DPIUtil.dip2px(1.0f), 0, 0);
                            tagView.setTextSize(11.0f);
                            break;
                        // A width of zero or above four blanks the text, so the empty check below
                        // hides tagView.
                        default:
                            content = "";
                            break;
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tagView.setText(content);
                        tagView.setVisibility(View.VISIBLE);
                        return;
                    }
                    tagView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static void openCommercial(Commercial commercial, MyActivity activity) {


        if (commercial != null) {
            String action = commercial.getAction();
            if (!TextUtils.isEmpty(action)) {
                // A shareable entry skips the WebActivity path and opens through CommercialJumper,
                // with share details from its vertical image, title and source value.
                if (commercial.getYnShare().intValue() == 1) {
                    ShareInfo shareInfo = new ShareInfo();
                    String url = buildShareUrl(action, commercial.getVerticalImg(),commercial.getTitle(),commercial.getSourceValue());
                    shareInfo.setIconUrl(commercial.getVerticalImg());
                    shareInfo.setTitle(commercial.getTitle());
                    shareInfo.setUrl(url);
                    shareInfo.setWxcontent(commercial.getSourceValue());
                    shareInfo.setWxMomentsContent(commercial.getSourceValue());
                    CommercialJumper.jump(activity, action, shareInfo);
                    return;
                }
                // Otherwise the action goes to WebActivity as the "to" URL parameter wrapped in a
                // SerializableContainer, with the entry's own share fields as the share extra.
                URLParamMap paramMap = new URLParamMap();
                paramMap.put("to", action);
                Intent intent = new Intent(activity.getThisActivity(), WebActivity.class);
                if (commercial != null) {
                    intent.putExtra("isNeedShare", commercial.getYnShare().intValue()==1);
                    intent.putExtra("shareInfo", new ShareInfo(commercial.getShareUrl(), commercial.getShareTitle(), commercial.getShareContent() , commercial.getShareAvatar(), ""));
                }
                intent.putExtra("urlAction", "to");
                SerializableContainer paramMapContainer = new SerializableContainer();
                paramMapContainer.setMap(paramMap);
                intent.putExtra("urlParamMap", paramMapContainer);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityInFrameWithNoNavigation(intent);
            }
        }
    }

    /**
     * An empty or null path shows the header placeholder drawable directly. Otherwise
     * ImageLoadListener rounds the loaded image and falls back to the same placeholder on failure.
     */
    public static void loadHeaderImage(String path, ImageView imgView, int defaultResId) {
        if (TextUtils.isEmpty(path)) {
            imgView.setImageResource(R.drawable.orderlist_staff_header);
        } else {
            JDImageUtils.displayImage(path, imgView, null,new ImageLoadListener(imgView,R.drawable.orderlist_staff_header));
        }
    }

    /**
     * Values are appended as given: action "a?x=1" with image I, title T and summary S gives
     * "a?x=1&img=I&title=T&summary=S".
     */
    public static String buildShareUrl(String action, String verticalImg, String title, String sourceValue) {
        return action + "&img=" + verticalImg + "&title=" + title + "&summary=" + sourceValue;
    }
}
