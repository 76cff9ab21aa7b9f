/*
 * Reports exposure for announcement lines as the adapter view selects them. Each selected position
 * is looked up in the floor's ads list, and that ad's expoSrv is posted as an ExpoEvent with the
 * floor's babel id on the default EventBus.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;

import de.greenrobot.event.EventBus;

/**
 * Each announcement line that flips into view posts its exposure (a single line posts it once when bound).
 */
class AnnouncementSelectedListener implements AdapterView.OnItemSelectedListener {
    final BabelAnnouncementView announcementView;
    final FloorEntity floorEntity;

    AnnouncementSelectedListener(BabelAnnouncementView announcementView, FloorEntity floorEntity) {
        this.announcementView = announcementView;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the ads list, such as -1 or an index past a shorter list, posts
        // nothing instead of throwing.
        if (position >= 0 && position < floorEntity.adsList.size()) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, floorEntity.adsList.get(position).expoSrv));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
