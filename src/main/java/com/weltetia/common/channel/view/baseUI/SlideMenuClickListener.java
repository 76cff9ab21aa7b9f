package com.weltetia.common.channel.view.baseUI;

import android.view.View;

/**
 *  Starts the slide animation of the menu when it is clicked.
 */
class SlideMenuClickListener implements View.OnClickListener {

    final SlideMenuLayout slideMenu;

    SlideMenuClickListener(SlideMenuLayout slideMenu) {
        this.slideMenu = slideMenu;
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only by initSlide, so the animator already exists by the time
        // a click arrives.
        slideMenu.applySlideBounds();
    }
}
