/*
 * Callback for PersonalInfoManager's request. On completion it posts a PersonalInfoEndTask to the
 * fragment, and errors do nothing.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.utils.PersonalInfoManager;

final class PersonalInfoListener
        implements PersonalInfoManager.PersonalInfoRequestListener {
    final JDPersonalFragment fragment;

    PersonalInfoListener(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    public final void onEnd() {
        this.fragment.post(new PersonalInfoEndTask(this));
    }

    public final void onError() {
    }
}
