/*
 * Fetches the list of chat backgrounds and saves the chosen one through HttpGroup requests, both
 * answered by ReplyListener via the activity's post(). A list reply fills wareList and two colour
 * lists kept index-aligned with it, then sets originalIndex and selectedIndex; the view then reads
 * images and bubble colours by index. A save reply rewrites every entry's isUsed flag around
 * selectedIndex before closing the page. Getters that index the lists expect a list reply to have
 * arrived first.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.presenter;

import android.graphics.Color;

import com.weltetia.app.mall.intelligent.assistant.model.entity.WareEntity;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.ChatBackgroundSettingView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天背景设置页的 Presenter：the backgrounds come from the server, each with its image and the
 * colours of the two chat bubbles (the user's bubble a gradient of two colours, the assistant's
 * one colour); the one in use is the original index. The first background is the default one.
 */
public class ChatBackgroundPresenter extends BasePresenter<ChatBackgroundSettingView> {
    /**
     * The view cast to BaseActivity; it supplies the HTTP pool and the post() used for every
     * request and reply.
     */
    private final BaseActivity activity;
    private List<WareEntity> wareList;
    /**
     * One start and end colour pair per background, at the same index as wareList.
     */
    private final List<int[]> sendBubbleColors = new ArrayList<int[]>();
    private final List<Integer> receiveBubbleColors = new ArrayList<Integer>();
    private int selectedIndex;
    /**
     * Index the server reported in use; the save reply moves it to selectedIndex, so comparing the
     * two tells whether the current choice is unsaved.
     */
    private int originalIndex;

    public ChatBackgroundPresenter(ChatBackgroundSettingView view) {
        // Throws ClassCastException unless the view is a BaseActivity.
        activity = (BaseActivity) view;
        attachUI(view);
    }

    /** Loads the backgrounds; the one marked in use becomes both the original and the selected one. */
    public void refreshData() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("xdChatBackgroundList");
        setting.setListener(new ReplyListener(false));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** Saves the selected background; the page closes once the server took it. */
    public void saveSelectedBackground() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("xdChatBackgroundSave");
        // Only the list position goes to the server, so it must match the order of the last list
        // reply.
        setting.putJsonParam("index", selectedIndex);
        setting.setListener(new ReplyListener(true));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** Selects the default background; it is saved only by 应用 or the save dialog. */
    public void recoverDefault() {
        // Does not touch selectedIndex; it changes only if the view calls setSelectedIndex in
        // response.
        getUI().onBackgroundSelected(0);
    }

    private void showList(JSONArrayPoxy backgrounds) {
        List<WareEntity> wares = new ArrayList<WareEntity>();
        sendBubbleColors.clear();
        receiveBubbleColors.clear();
        // Stays 0 when no entry has isUsed "1", so the default first background is chosen; with
        // several such entries the last wins, e.g. flags 0,1,1 give 2.
        int used = 0;
        // A null array leaves all three lists empty and both indices 0.
        for (int i = 0; backgrounds != null && i < backgrounds.length(); i++) {
            JSONObjectProxy item = backgrounds.getJSONObjectOrNull(i);
            WareEntity ware = new WareEntity();
            ware.setImage2(item.optString("image2"));
            ware.setIsUsed(item.optString("isUsed"));
            if ("1".equals(ware.getIsUsed())) {
                used = i;
            }
            wares.add(ware);
            // Color.parseColor throws IllegalArgumentException on a colour it cannot read, which
            // stops the loop with the colour lists partly filled.
            sendBubbleColors.add(new int[]{Color.parseColor(item.optString("sendBubbleStartColor")),
                    Color.parseColor(item.optString("sendBubbleEndColor"))});
            receiveBubbleColors.add(Color.parseColor(item.optString("receiveBubbleColor")));
        }
        // Assigned only after the loop, so a failed parse keeps the previous wareList.
        wareList = wares;
        originalIndex = used;
        selectedIndex = used;
        // Called after both indices are set, so the view reads a consistent state.
        getUI().refreshAll();
    }

    public List<WareEntity> getWareList() {
        return wareList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public String getImageUrl(int index) {
        return wareList.get(index).getImage2();
    }

    public String getCurrentImageUrl() {
        return getImageUrl(selectedIndex);
    }

    public int[] getSendBubbleColors(int index) {
        return sendBubbleColors.get(index);
    }

    public int[] getSendBubbleColors() {
        return getSendBubbleColors(selectedIndex);
    }

    public int getReceiveBubbleColor(int index) {
        return receiveBubbleColors.get(index);
    }

    public int getReceiveBubbleColor() {
        return getReceiveBubbleColor(selectedIndex);
    }

    /** The list's reply shows the list; the save's reply marks the saved background in use and closes the page. */
    private class ReplyListener implements HttpGroup.OnCommonListener {
        /**
         * true for the save request, false for the list request; picks the branch taken in onEnd.
         */
        private final boolean save;

        ReplyListener(boolean save) {
            this.save = save;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams settingParams) {
        }

        @Override
        public void onError(HttpGroup.HttpError error) {
            // View calls go through activity.post instead of running inside the HTTP callback.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    getUI().showNetworkError();
                }
            });
        }

        @Override
        public void onEnd(final HttpGroup.HttpResponse response) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    JSONObjectProxy json = response.getJSONObject();
                    // Any code other than "0", including a missing one, is shown as a network
                    // error for both request kinds.
                    if (!"0".equals(json.optString("code"))) {
                        getUI().showNetworkError();
                    } else if (save) {
                        for (int i = 0; i < wareList.size(); i++) {
                            // Marks only the entry at the current selectedIndex as "1" and every
                            // other entry as "0".
                            wareList.get(i).setIsUsed(i == selectedIndex ? "1" : "0");
                        }
                        // After this, originalIndex equals selectedIndex, so the choice counts as
                        // saved.
                        originalIndex = selectedIndex;
                        getUI().closePage();
                    } else {
                        // Reads the array under "backgrounds"; showList handles a null array.
                        showList(json.getJSONArrayOrNull("backgrounds"));
                    }
                }
            });
        }
    }

    @Override
    protected ChatBackgroundSettingView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(ChatBackgroundSettingView ui) {
    }

    @Override
    protected void onDetach(ChatBackgroundSettingView ui) {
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
