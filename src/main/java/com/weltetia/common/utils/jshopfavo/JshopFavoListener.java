/*
 * Callbacks reporting a boolean favorite status or a failure.
 */
package com.weltetia.common.utils.jshopfavo;

public interface JshopFavoListener {

    public void onFavoStatus(boolean status);

    public void onError();

}
