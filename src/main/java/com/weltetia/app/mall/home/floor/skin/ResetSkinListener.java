/*
 * When the skin view reports that its snapshot is ready, flips the skin state of every ready floor
 * through toggleSkin, passing along the id string used for statistics.
 */
package com.weltetia.app.mall.home.floor.skin;

import com.weltetia.app.mall.home.floor.animation.skinchange.SkinChangeImpl;

class ResetSkinListener implements SkinChangeImpl.OnSkinChangeListener {
    ResetSkinListener(final SkinButtonHelper owner,final String floorId) {
        this.owner = owner;
        this.floorId = floorId;
    }

    @Override
        public void onSnapshotReady() {
            SkinChangeController.toggleSkin(floorId);
        }

    final SkinButtonHelper owner;

    final String floorId;
}
