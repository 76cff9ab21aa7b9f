package com.jd.viewkit.model;

/**
 * Stand-in for the ViewKit SDK's floor model (the maker's DSL floor renderer, not served by any
 * registry): a floor's DSL, named by its root, that ViewKitBridge builds.
 */
public class JDViewKitFloorModel {
    private final String floorId;

    public JDViewKitFloorModel(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorId() {
        return floorId;
    }
}
