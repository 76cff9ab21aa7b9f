/*
 * Starts the screens reachable from the assistant page. navigateToMall and openSettings start from
 * the activity given to the constructor. navigateToMall returns to the main frame and closes the
 * assistant. openSettings passes the nickname as the "nickname" extra. openFunction hands the link
 * to AppRouterUtils.jump from the activity the caller passes in.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.navigator;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptSignInInfoEntity;
import com.weltetia.app.mall.intelligent.assistant.model.utils.AppRouterUtils;
import com.weltetia.app.mall.intelligent.assistant.view.activity.AssistantSettingActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 智能助手页的跳转层：回到商城首页，打开设置页（带上小当昵称），打开功能项的链接。
 */
public class AssistantNavigator extends BaseNavigator {
    private final Activity activity;

    public AssistantNavigator(Activity activity) {
        this.activity = activity;
    }

    public void navigateToMall() {
        Intent intent = new Intent(activity, MainFrameActivity.class);
        // CLEAR_TOP closes the activities above an existing main frame instead of stacking a new
        // one, and finish then closes this page as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openSettings(AdoptSignInInfoEntity adoptSignInInfo) {
        Intent intent = new Intent(activity, AssistantSettingActivity.class);
        // Without adoption info the extra is left out, so the settings page has to cope with no
        // nickname.
        if (adoptSignInInfo != null && adoptSignInInfo.getxDInfo() != null) {
            intent.putExtra("nickname", adoptSignInInfo.getxDInfo().getNickName());
        }
        activity.startActivity(intent);
    }

    public void openFunction(Activity from, String link) {
        AppRouterUtils.jump(from, link);
    }
}
