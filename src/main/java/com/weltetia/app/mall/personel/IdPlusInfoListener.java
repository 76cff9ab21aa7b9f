/*
 * Matches each idPlusInfo entry of the reply against the archive config's showItem list by
 * functionId, copies the entry's addLimit onto the matched item and collects the matches in reply
 * order. ArchiveStateRunnable then applies the result through activity.post: with no matches it
 * sets displayMode 1 and loads the notice image, otherwise it sets displayMode 2 and fills the
 * horizontal adapter, and in both cases it refreshes visibility. An error takes the same path with
 * an empty list, so it looks like a user with nothing filled in.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案（补充信息）状态：回复 idPlusInfo [{functionId, addLimit}] 列出用户已填的项。
 * 有已填项时横排显示这些项（displayMode 2），否则显示档案封面（displayMode 1）。
 */
final class IdPlusInfoListener implements HttpGroup.OnCommonListener {

    final PersonalInfoActivity activity;
    /**
     * Checked for null in onEnd; a null config or showItem list matches nothing.
     */
    final HomeConfig archiveConfig;

    IdPlusInfoListener(PersonalInfoActivity activity, HomeConfig archiveConfig) {
        this.activity = activity;
        this.archiveConfig = archiveConfig;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        List<HomeConfig> filled = new ArrayList<>();
        JSONObject json = response.getJSONObject();
        JSONArray infos = json == null ? null : json.optJSONArray("idPlusInfo");
        // A missing array, config or showItem list leaves filled empty rather than failing.
        if (infos != null && archiveConfig != null && archiveConfig.showItem != null) {
            for (int i = 0; i < infos.length(); i++) {
                JSONObject info = infos.optJSONObject(i);
                if (info == null) {
                    continue;
                }
                // For each entry only the first showItem item with the same functionId is taken,
                // because of the break; an entry matching no item is dropped, and two entries with
                // one functionId add the same item twice.
                for (HomeConfig item : archiveConfig.showItem) {
                    if (item != null && TextUtils.equals(item.functionId, info.optString("functionId"))) {
                        // The flag is written onto the config's own item object, so it stays on
                        // archiveConfig after this reply.
                        item.addLimit = info.optBoolean("addLimit");
                        filled.add(item);
                        break;
                    }
                }
            }
        }
        // The adapter and views are changed only inside the posted runnable, never in this method.
        activity.post(new ArchiveStateRunnable(this, filled));
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new ArchiveStateRunnable(this, new ArrayList<HomeConfig>()));
    }

    static final class ArchiveStateRunnable implements Runnable {

        final IdPlusInfoListener listener;
        final List<HomeConfig> filled;

        ArchiveStateRunnable(IdPlusInfoListener listener, List<HomeConfig> filled) {
            this.listener = listener;
            this.filled = filled;
        }

        @Override
        public void run() {
            PersonalInfoActivity activity = listener.activity;
            if (filled.isEmpty()) {
                activity.displayMode = 1;
                activity.loadNoticeImage(listener.archiveConfig);
            } else {
                activity.displayMode = 2;
                activity.horAdapter.setData(filled);
                // Only reached with a non-empty list, which onEnd builds only when archiveConfig
                // is non-null, so this read has a config.
                activity.horAdapter.setEndTexts(listener.archiveConfig.lableImage, listener.archiveConfig.lableName);
                activity.horAdapter.notifyDataSetChanged();
            }
            activity.updateVisibility();
        }
    }
}
