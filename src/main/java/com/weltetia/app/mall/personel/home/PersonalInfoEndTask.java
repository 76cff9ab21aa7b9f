/*
 * Runnable posted when the personal info request ends; it redraws the list when it can and
 * refreshes the avatar.
 */
package com.weltetia.app.mall.personel.home;

final class PersonalInfoEndTask implements Runnable {
    final PersonalInfoListener listener;

    PersonalInfoEndTask(PersonalInfoListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if ((this.listener.fragment.adapter != null)
                && (this.listener.fragment.homeDataLoader.isAvailable()))
            this.listener.fragment.adapter.notifyDataSetChanged();
        // The avatar refresh happens even when the adapter is null or home data is unavailable.
        this.listener.fragment.refreshAvatar();
    }
}
