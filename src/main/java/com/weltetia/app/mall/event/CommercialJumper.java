/*
 * Opens a URL in WebActivity by putting it as the "to" entry of a URLParamMap inside a
 * SerializableContainer, with urlAction "to". The Commercial overload and the jumpToUrl and
 * openUrl aliases all lead to the ShareInfo overload, which adds the share extras only when a
 * ShareInfo is given; the URLParamMap overload hands off to MallPageJumper instead.
 */
package com.weltetia.app.mall.event;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 在M页（WebActivity）中打开链接，与 SelectHelper 打开活动页的方式相同：链接作为 "to" 参数交给M页。
 * The page is shareable when a ShareInfo is given, or when the Commercial allows sharing (ynShare 1).
 */
public class CommercialJumper {

    public static void jump(BaseActivity activity, String url, Commercial commercial) {
        ShareInfo shareInfo = null;
        // Each check guards the next: a null Commercial or a null ynShare means no sharing, and
        // only the value 1 builds a ShareInfo, with an empty string as its last argument.
        if (commercial != null && commercial.getYnShare() != null && commercial.getYnShare().intValue() == 1) {
            shareInfo = new ShareInfo(commercial.getShareUrl(), commercial.getShareTitle(),
                    commercial.getShareContent(), commercial.getShareAvatar(), "");
        }
        jump(activity, url, shareInfo);
    }

    /** An empty url or no activity opens nothing. */
    public static void jump(BaseActivity activity, String url, ShareInfo shareInfo) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", url);
        SerializableContainer paramMapContainer = new SerializableContainer();
        paramMapContainer.setMap(paramMap);

        Intent intent = new Intent(activity.getThisActivity(), WebActivity.class);
        intent.putExtra("urlAction", "to");
        intent.putExtra("urlParamMap", paramMapContainer);
        // Without share info the page gets no isNeedShare extra at all, rather than false.
        if (shareInfo != null) {
            intent.putExtra("isNeedShare", true);
            intent.putExtra("shareInfo", shareInfo);
        }
        activity.startActivityInFrameWithNoNavigation(intent);
    }

    /** key 为链接在 paramMap 中的键（见 MallPageJumper.jump） */
    public static void jump(BaseActivity activity, String key, URLParamMap paramMap) {
        MallPageJumper.jump(activity, key, paramMap);
    }

    public static void jumpToUrl(BaseActivity activity, String url, Commercial commercial) {
        jump(activity, url, commercial);
    }

    public static void openUrl(BaseActivity activity, String url, Commercial commercial) {
        jump(activity, url, commercial);
    }
}
