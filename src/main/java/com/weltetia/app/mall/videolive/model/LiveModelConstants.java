/*
 * Holds event tag strings built from the PredictEvent class's simple name, so for example SUCCESS
 * is "PredictEventSUCCESS".
 */
package com.weltetia.app.mall.videolive.model;

import com.weltetia.app.mall.videolive.model.event.PredictEvent;

public class LiveModelConstants {

    /**
     * 定义所有Event的TAG的静态类
     */
    public static final class EventTags {
        public static final String className = PredictEvent.class.getSimpleName();
        public static final String SUCCESS = className + "SUCCESS";
    }
}
