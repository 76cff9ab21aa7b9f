/*
 * Process-wide paging state: pageIndex starts at 1 with pageSize 20 and finished false, and
 * clearState restores exactly those values whatever type is passed.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.cleanmvp.engine.BaseState;

public class HomePageState extends BaseState {

    public static final String TAG = HomePageState.class.getSimpleName();

    private static volatile HomePageState instance = null;

    /**
     * Public and unsynchronized; nothing in this class changes these fields except the constructor
     * and clearState.
     */
    public int pageIndex;
    public int pageSize;

    public boolean finished;

    private HomePageState() {
        this.pageIndex = 1;
        this.pageSize = 20;
        this.finished = false;
    }

    public static HomePageState getInstance() {
        if (instance == null) {
            synchronized (HomePageState.class) {
                if (instance == null) {
                    instance = new HomePageState();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearState(int type) {
        this.pageIndex = 1;
        this.pageSize = 20;
        this.finished = false;
    }
}
