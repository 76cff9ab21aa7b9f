/*
 * Describes one second-level page entry: its id, name and red-dot flag.
 */
package com.weltetia.common.phonecharge.model;

/**
 * 二级页面列表
 */
public class SecTabInfo {
    public int id;
    public String name;
    public boolean redDotType;
}
