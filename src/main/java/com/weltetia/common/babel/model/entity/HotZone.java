/*
 * Pairs a picture URL with the list of clickable zones placed on it.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

public class HotZone {
    public String pictureUrl;
    public List<HotZoneEntity> hotZonesList;
}
