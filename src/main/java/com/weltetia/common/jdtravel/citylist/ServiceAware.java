/*
 * Implemented by services that need the factory that created them; ServiceFactoryImpl calls attach
 * once on each such service.
 */
package com.weltetia.common.jdtravel.citylist;

public interface ServiceAware {

    public void attach(ServiceFactory factory);

}
