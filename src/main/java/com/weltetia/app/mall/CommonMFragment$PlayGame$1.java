/*
 * Runnable that, when run, calls loginCallBack on the PlayGame it was built with.
 */
package com.weltetia.app.mall;

class CommonMFragment$PlayGame$1 implements Runnable {
    final CommonMFragment.PlayGame game;

    CommonMFragment$PlayGame$1(CommonMFragment.PlayGame playGame) {
        this.game = playGame;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.game.loginCallBack();
    }
}
