/*
 * Holds one address suggestion: the place id in id and its display name in title.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 地址联想（addressSearchList 的 data 项）：地点id（poiid）与地点名
 */
public class AutoCompleteAddress implements Serializable {

    public String id;
    public String title;

    public String getTitle() {
        return title;
    }
}
