/*
 * Runnable that applies an extended user info response to the fragment. It stores the response in
 * the adapter, copies a grayTest value onto the fragment, and redraws the list.
 */
package com.weltetia.app.mall.personel.home;

import android.text.TextUtils;

import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;

final class ExtUserInfoTask implements Runnable {
    final ExtUserInfoResponse response;
    final ExtUserInfoListener2 listener;

    ExtUserInfoTask(ExtUserInfoListener2 listener,
                    ExtUserInfoResponse response) {
        this.listener = listener;
        this.response = response;
    }

    public final void run() {
        // Nothing happens when the adapter does not exist yet or the response is null, and that
        // response is then lost.
        if ((this.listener.fragment.adapter != null) && (this.response != null)) {
            this.listener.fragment.adapter.setExtUserInfo(this.response);
            // Only the entry keyed "followWareCount" supplies grayTest. A missing entry or an
            // empty value keeps the fragment's previous grayTest.
            ExtUserInfo extUserInfo = this.response.getExtUserInfo("followWareCount");
            if ((extUserInfo != null) && (!TextUtils.isEmpty(extUserInfo.grayTest)))
                this.listener.fragment.grayTest = extUserInfo.grayTest;
            // The adapter receives the data even when home data is unavailable, but the redraw
            // waits for the loader.
            if (this.listener.fragment.homeDataLoader.isAvailable())
                this.listener.fragment.adapter.notifyDataSetChanged();
        }
    }
}
