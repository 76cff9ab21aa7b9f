/*
 * Builds the settings page's data in its constructor: a display item, a statistics event id and a
 * target Activity class per entry, held in three parallel lists that now hold the nickname entry.
 * loadConfigurationItems hands the items to the view, and the view maps a clicked item's tag back
 * through getEventId and getClickTarget.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.presenter;

import android.app.Activity;

import com.weltetia.app.mall.intelligent.assistant.model.entity.ConfigurationItem;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.SettingView;
import com.weltetia.app.mall.intelligent.assistant.view.activity.AssistantNicknameModificationActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能助手设置页的 Presenter：设置项与各项的统计事件 id 和跳转页面，下标一一对应。
 */
public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Adding a setting means appending to all three lists in the same order; a mismatch sends a
     * click to the wrong event id or page.
     */
    private final List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
    private final List<String> eventIds = new ArrayList<String>();
    private final List<Class<? extends Activity>> targets = new ArrayList<Class<? extends Activity>>();

    public SettingPresenter(SettingView view) {
        attachUI(view);
        items.add(new ConfigurationItem("TXT", "修改昵称", null));
        eventIds.add("JDAI_SETTINGS_Nickname");
        targets.add(AssistantNicknameModificationActivity.class);
    }

    public void loadConfigurationItems() {
        // Passes the presenter's own list, not a copy.
        getUI().showConfigurationItems(items);
    }

    /**
     * tag is the position in the lists; a value outside them throws IndexOutOfBoundsException.
     */
    public String getEventId(int tag) {
        return eventIds.get(tag);
    }

    public Class<? extends Activity> getClickTarget(int tag) {
        return targets.get(tag);
    }

    @Override
    protected SettingView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(SettingView ui) {
    }

    @Override
    protected void onDetach(SettingView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
