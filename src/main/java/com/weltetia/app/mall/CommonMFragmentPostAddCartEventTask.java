/*
 * Runnable that posts an AddCartEvent tagged ADD_CAR_FROM_M with the given description on the
 * default EventBus; the stored fragment is not used.
 */
package com.weltetia.app.mall;

import de.greenrobot.event.EventBus;

import com.weltetia.app.mall.searchRefactor.model.bean.event.AddCartEvent;

class CommonMFragmentPostAddCartEventTask implements Runnable {
    final CommonMFragment fragment;
    final String finalDes;

    CommonMFragmentPostAddCartEventTask(CommonMFragment fragment, String finalDes) {
        this.fragment = fragment;
        this.finalDes = finalDes;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new AddCartEvent("ADD_CAR_FROM_M", finalDes));
    }
}
