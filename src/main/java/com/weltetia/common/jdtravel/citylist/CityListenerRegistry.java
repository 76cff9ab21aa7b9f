/*
 * Holds a list of listener objects that starts empty in the constructor; notifyCity iterates over
 * that list for the given city.
 */
package com.weltetia.common.jdtravel.citylist;

import java.util.ArrayList;

/**
 * 城市监听
 *
 */
public final class CityListenerRegistry {

    private ArrayList<Object> mListeners;

    public CityListenerRegistry() {
        super();
        mListeners = new ArrayList<Object>();
    }

    public final void notifyCity(City2 city) {
        for (Object listener : mListeners) {
        }
    }
}
