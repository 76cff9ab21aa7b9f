/*
 * Singleton BaseState holding the paging position for a list: page starts at 1, pageSize at 20 and
 * hasMore at false. clearState restores all three defaults whatever controller value it is given.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.cleanmvp.engine.BaseState;

public class PagingState extends BaseState {

    public static final String TAG = PagingState.class.getSimpleName();
    private static volatile PagingState instance;
    public int page = 1;
    public int pageSize = 20;
    public boolean hasMore = false;

    private PagingState() {
    }

    public static synchronized PagingState getInstance() {

        if (instance == null) {
            instance = new PagingState();
        }

        return instance;
    }

    @Override
    public void clearState(int controller) {

        page = 1;
        pageSize = 20;
        hasMore = false;
    }
}
