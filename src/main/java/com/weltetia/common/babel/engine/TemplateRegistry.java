/*
 * Keeps two parallel lists, template ids and renderers, whose shared index is the view type.
 * Lookups by index return null outside the range instead of throwing.
 */
package com.weltetia.common.babel.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板样式id到渲染器的登记表；登记的下标就是列表的 view type
 */
public class TemplateRegistry {
    private final List<String> templateIds = new ArrayList<>();
    private final List<FloorRenderer> renderers = new ArrayList<>();

    /**
     * 同一模板再次登记时替换原渲染器，下标不变
     */
    public void register(String templateId, FloorRenderer renderer) {
        // This is a linear search. For example, with ids [a, b], registering b again only sets
        // renderers[1].
        int index = templateIds.indexOf(templateId);
        if (index >= 0) {
            renderers.set(index, renderer);
        } else {
            templateIds.add(templateId);
            renderers.add(renderer);
        }
    }

    /**
     * Returns -1 for an unregistered id, which getRenderer and getFloorId turn into null.
     */
    public int indexOf(String templateId) {
        return templateIds.indexOf(templateId);
    }

    public FloorRenderer getRenderer(int index) {
        return index >= 0 && index < renderers.size() ? renderers.get(index) : null;
    }

    public String getFloorId(int index) {
        return index >= 0 && index < templateIds.size() ? templateIds.get(index) : null;
    }
}
