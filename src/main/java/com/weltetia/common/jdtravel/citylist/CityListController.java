package com.weltetia.common.jdtravel.citylist;

import com.weltetia.common.BaseApplication;

/**
 * Owns the city service factory for the travel pages: prepare builds it with the application
 * context, create starts its services and destroy ends them.
 */
public final class CityListController {
    private ServiceFactory serviceFactory;

    public void prepare() {
        if (serviceFactory == null) {
            serviceFactory = new ServiceFactoryImpl();
        }
        serviceFactory.setContext(BaseApplication.getInstance());
    }

    public void create() {
        serviceFactory.create();
    }

    public void destroy() {
        if (serviceFactory != null) {
            serviceFactory.destory();
            serviceFactory = null;
        }
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }
}
