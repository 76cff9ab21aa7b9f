/*
 * Holds no data; clearState ignores its flag, so clearing has no effect.
 */
package com.weltetia.app.mall.personel.extra.mvp.state;

import com.weltetia.cleanmvp.engine.BaseState;

public class AboutState extends BaseState {

    @Override
    public void clearState(int flag) {

    }

}
