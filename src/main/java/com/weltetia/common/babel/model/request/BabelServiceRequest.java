/*
 * Tracking parameters built in two steps. create takes the required event id and srv, the optional
 * setters fill activity, page and extras, and build copies the builder's current fields into final
 * fields.
 */
package com.weltetia.common.babel.model.request;

import java.util.Map;

/**
 * 一次点击的埋点参数：事件id、楼层的 srv、活动和页面id，以及附加参数
 */
public class BabelServiceRequest {
    public final String eventId;
    public final String srv;
    public final String activityId;
    public final String pageId;
    public final Map<String, String> extras;

    private BabelServiceRequest(TrackParamsBuilder builder) {
        eventId = builder.eventId;
        srv = builder.srv;
        activityId = builder.activityId;
        pageId = builder.pageId;
        extras = builder.extras;
    }

    public static class TrackParamsBuilder {
        private final String eventId;
        private final String srv;
        private String activityId;
        private String pageId;
        /**
         * Stays null when setExtras is never called, and so do the two ids without
         * setActivityAndPage.
         */
        private Map<String, String> extras;

        private TrackParamsBuilder(String eventId, String srv) {
            this.eventId = eventId;
            this.srv = srv;
        }

        public static TrackParamsBuilder create(String eventId, String srv) {
            return new TrackParamsBuilder(eventId, srv);
        }

        /**
         * Both ids are set together, and calling it again overwrites both.
         */
        public TrackParamsBuilder setActivityAndPage(String activityId, String pageId) {
            this.activityId = activityId;
            this.pageId = pageId;
            return this;
        }

        public TrackParamsBuilder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public BabelServiceRequest build() {
            return new BabelServiceRequest(this);
        }
    }
}
