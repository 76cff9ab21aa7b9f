/*
 * Runnable whose run does nothing; it only holds the PersonalInfoEndListener that posted it.
 */
package com.weltetia.app.mall.personel.home;

class NoopRunnable implements Runnable{
    final PersonalInfoEndListener listener;

    NoopRunnable(PersonalInfoEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
