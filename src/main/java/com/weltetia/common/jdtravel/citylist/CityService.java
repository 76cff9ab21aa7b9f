/*
 * Base contract for city services: each receives a Context and a destroy callback from its
 * factory.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;

public interface CityService {

    public void setContext(Context context);

    public void onDestory();

}
