/*
 * Mutable holder for a floor's flags, id, type, bundle, scroll position and page tag; its
 * WaresConfigEntity is kept behind a getter and setter.
 */
package com.weltetia.common.babel.model.state;

import android.os.Bundle;

import com.weltetia.common.babel.model.entity.WaresConfigEntity;

public class FloorState {
    public String floorId;
    public boolean hasHeader;
    public boolean hasFooter;
    public boolean isVisible;
    public boolean hasTimer;
    public boolean isSticky;
    public boolean isFixed;
    private WaresConfigEntity waresConfig;
    public String floorType;
    public Bundle bundle;
    public String scrollPosition;
    public String pageTag;

    public WaresConfigEntity getWaresConfig() {
        return waresConfig;
    }

    public void setWaresConfig(WaresConfigEntity waresConfig) {
        this.waresConfig = waresConfig;
    }
}
