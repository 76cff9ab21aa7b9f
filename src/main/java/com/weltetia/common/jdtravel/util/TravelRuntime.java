/*
 * Holds static state for the travel module: the city list controller, a lazily built listener
 * registry and the screen size. init reads the default display width and height, then calls
 * prepare and create on the controller, in that order. release destroys the controller and resets
 * the flight detail holders through FlightDetailData.clearAll and FlightDetailData2.reset.
 */
package com.weltetia.common.jdtravel.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.citylist.CityListController;
import com.weltetia.common.jdtravel.citylist.ServiceFactory;
import com.weltetia.common.jdtravel.citylist.CityListenerRegistry;

public final class TravelRuntime {
    /**
     * Created when the class loads; getCityModel hands out its service factory, while init and
     * release drive its lifecycle.
     */
    private static CityListController cityModel = new CityListController();
    private static CityListenerRegistry cityStore;
    private static int screenHeight;
    private static int screenWidth;

    /**
     * Builds the registry on the first call and returns that same instance on every later call.
     */
    public static CityListenerRegistry getCityStore() {
        if (cityStore == null) {
            BaseApplication.getInstance();
            cityStore = new CityListenerRegistry();
        }
        return cityStore;
    }

    public static ServiceFactory getCityModel() {
        return cityModel.getServiceFactory();
    }

    public static void init() {
        // The width and height come from the default display of the application context's window
        // manager.
        WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        cityModel.prepare();
        cityModel.create();
    }

    public static void release() {
        cityModel.destroy();
        FlightDetailData.clearAll();
        FlightDetailData2.reset();
    }

    /**
     * 设置窗口透明度
     * 
     * @param alpha (0.0-1.0)
     */
    public static void setWindowAlpha(Activity atyContext, float alpha) {
        WindowManager.LayoutParams wl = atyContext.getWindow().getAttributes();
        wl.alpha = alpha;
        // The attributes must be written back with setAttributes for the new alpha to take effect.
        atyContext.getWindow().setAttributes(wl);
    }
}
