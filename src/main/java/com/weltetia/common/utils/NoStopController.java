/*
 * A stop controller that never stops: stop does nothing and isStop always returns false.
 */
package com.weltetia.common.utils;

final class NoStopController implements HttpGroup.StopController {

    @Override
    public void stop() {

    }

    @Override
    public boolean isStop() {
        return false;
    }

}
