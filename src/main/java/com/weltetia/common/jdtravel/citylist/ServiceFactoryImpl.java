/*
 * Builds one each of the reader, writer and history services, keyed by their interface classes.
 * Every ServiceAware service gets a reference to this factory, so services can look each other up.
 * setContext is forwarded to every service. destory tears them down with the writer last.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

public final class ServiceFactoryImpl implements ServiceFactory {

    /**
     * Hashtable iteration order is unspecified, so services cannot count on the order in which
     * siblings receive attach or setContext.
     */
    private Map<Class<? extends CityService>, CityService> services = new Hashtable<Class<? extends CityService>, CityService>();

    public ServiceFactoryImpl() {
        super();
        services.put(CityReader.class, new CityReaderImpl());
        services.put(CityWriter.class, new CityWriterImpl());
        services.put(CityHistoryService.class, new CityHistoryServiceImpl());
        /** 遍历map Service */
        for (CityService service : services.values()) {
            // attach runs inside the constructor after all three services are registered, so
            // getService already finds every sibling.
            if (service instanceof ServiceAware) {
                ((ServiceAware) service).attach(this);
            }
        }
    }

    @Override
    public final CityService getService(Class<? extends CityService> clazz) {
        // Lookup is by exact key; asking for an implementation class rather than its interface
        // returns null.
        return services.get(clazz);
    }

    @Override
    public void setContext(Context context) {
        for (CityService service : services.values()) {
            service.setContext(context);
        }
    }

    @Override
    public void create() {
        for (CityService service : services.values()) {
        }
    }

    @Override
    public void destory() {
        CityWriter tmpWriter = null;
        // the writer is destroyed last, after all other services
        for (CityService service : services.values()) {
            if (service instanceof CityWriterImpl)
                tmpWriter = (CityWriterImpl) service;
            else
                service.onDestory();
        }
        if (tmpWriter != null)
            tmpWriter.onDestory();
    }
}
