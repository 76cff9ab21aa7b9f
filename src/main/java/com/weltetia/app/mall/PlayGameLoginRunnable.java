/*
 * When run, calls the game bridge's loginCallBack on the thread that runs this runnable.
 */
package com.weltetia.app.mall;

class PlayGameLoginRunnable implements Runnable {

    final CommonMFragment.PlayGame game;

    PlayGameLoginRunnable(CommonMFragment.PlayGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.loginCallBack();
    }
}
