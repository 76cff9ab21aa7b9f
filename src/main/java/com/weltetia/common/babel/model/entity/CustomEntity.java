/*
 * Bundles raw flexible data text, the list of element styles and a config for a custom layout.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

public class CustomEntity {
    public String flexibleData;
    public List<FlexibleStyleEntity> elementList;
    public ConfigEntity config;
}
