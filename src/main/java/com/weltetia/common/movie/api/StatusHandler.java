/*
 * Records only the status of a response: errCode sets code and, when it is "0", success, memo sets
 * memo, and element events are ignored, so data is never set.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;

final class StatusHandler implements XmlCallback {
    final SerResult result;

    StatusHandler(SerResult result) {
        this.result = result;
    }

    @Override
    public void onValue(String key, String value) {
        if ("errCode".equals(key)) {
            if (value.equals("0")) {
                result.success = true;
            }
            result.code = value;
        } else if ("memo".equals(key)) {
            result.memo = value;
        }
    }

    @Override
    public void onStartElement(String name) {
    }

    @Override
    public void endElement(String name) {
    }
}
