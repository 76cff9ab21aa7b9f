/*
 * Plain holder for a secondary tab: id, name and red-dot flag.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

public class SecTabInfo {
    public int id;
    public String name;
    public boolean redDotType;
}
