/*
 * Listener for a game detail request that also carries the form context. chargeType and the ids
 * and tags are fixed at construction and read later by GameDetailResponseTask to restore the form.
 * Each callback posts a task through chargeActivity: onStart shows the loading state, onEnd
 * handles the response, and onError toasts and schedules cleanup. Progress reports are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class ProductRequestListener implements HttpGroup.OnAllListener {
    final GameChargeFragment fragment;
    /**
     * 0 and 3 make the response rebuild the form; any other value restores it from the fields
     * below.
     */
    final int chargeType;
    final String gameId;
    final String storeId;
    final String sourceTag;
    final String name;
    final String type;
    final String callBackTag;

    ProductRequestListener(GameChargeFragment fragment, int chargeType, String gameId, String storeId, String sourceTag,
            String name, String type, String callBackTag) {
        this.fragment = fragment;
        this.chargeType = chargeType;
        this.gameId = gameId;
        this.storeId = storeId;
        this.sourceTag = sourceTag;
        this.name = name;
        this.type = type;
        this.callBackTag = callBackTag;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        fragment.chargeActivity.post(new RequestErrorTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        fragment.chargeActivity.post(new GameDetailResponseTask(this, httpResponse));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new ShowDetailLoadingTask(this));
    }
}
