/*
 * Carries babel data on an event whose name and target are passed to BaseEvent. Each constructor
 * fills only its own subset of mode, text, list, headEntity and secondValue. The rest keep Java
 * defaults: 0 for ints and null for references. A receiver must therefore know which constructor
 * the sender used before trusting any getter.
 */
package com.weltetia.common.babel.color;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;

import java.util.List;

public final class BabelDataEvent extends BaseEvent {

    private int mode;
    private String text;

    /**
     * Only the six-argument constructor sets this, so every other event reads 0 here.
     */
    private int secondValue;
    /**
     * The list is wildcard-typed, so readers must cast its elements to whatever type the sender
     * put in.
     */
    private List<?> list;
    private BabelHeadEntity headEntity;

    public BabelDataEvent(String name, String target) {
        super(name, target);
    }

    public BabelDataEvent(String name, String target, int mode) {
        super(name, target);
        this.mode = mode;
    }

    public BabelDataEvent(String name, String target, String text) {
        super(name, target);
        this.text = text;
    }

    public BabelDataEvent(String name, String target, List<?> list) {
        super(name, target);
        this.list = list;
    }

    public BabelDataEvent(String name, String target, List<?> list, int mode) {
        super(name, target);
        this.list = list;
        this.mode = mode;
    }

    public BabelDataEvent(String name, String target, String text, List<?> list, int mode, int secondValue) {
        super(name, target);
        this.text = text;
        this.list = list;
        this.mode = mode;
        this.secondValue = secondValue;
    }

    public BabelDataEvent(String name, String target, BabelHeadEntity headEntity) {
        super(name, target);
        this.headEntity = headEntity;
    }

    public BabelDataEvent(String name, String target, String text, int mode) {
        super(name, target);
        this.text = text;
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    public final int getSecondValue() {
        return secondValue;
    }

    public final String getText() {
        return text;
    }

    public final BabelHeadEntity getHeadEntity() {
        return headEntity;
    }

    /**
     * Returns the stored reference itself, so a receiver's changes to the list are seen by every
     * other holder of it.
     */
    public final List<?> getList() {
        return list;
    }
}
