/*
 * Main-thread task that hands one floor's resources to refreshStartBtn, which adds or removes that
 * floor's start button.
 */
package com.weltetia.app.mall.home.floor.skin;

final class ShowStartBtnTask implements Runnable {
    ShowStartBtnTask(final FloorSkinResources resources) {
        this.resources = resources;
    }

    @Override
    public void run() {
        SkinChangeController.refreshStartBtn(resources);
    }

    final FloorSkinResources resources;
}
