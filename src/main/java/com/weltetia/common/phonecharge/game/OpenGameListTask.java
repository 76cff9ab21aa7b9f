/*
 * Opens GameListSelectActivity with the fragment's hotGameIds under "hot_game_ids". It starts from
 * the parent fragment with request code 200, so the parent fragment, not this one, receives the
 * result.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;

final class OpenGameListTask implements Runnable {
    final GameChargeFragment fragment;

    OpenGameListTask(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.chargeActivity, GameListSelectActivity.class);
        intent.putExtra("hot_game_ids", fragment.hotGameIds);
        fragment.getParentFragment().startActivityForResult(intent, 200);
    }
}
