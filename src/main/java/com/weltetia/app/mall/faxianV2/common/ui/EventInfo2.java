/*
 * Plain data holder pairing an event id string with a source name.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

public final class EventInfo2 {
    public String event_id;
    public String sourceName;
}
