/*
 * Registry contract that hands out city services by interface class and passes a Context and
 * lifecycle calls on to them.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;

public interface ServiceFactory {

    public void create();

    public void destory();

    public CityService getService(Class<? extends CityService> clazz);

    public void setContext(Context context);

}
