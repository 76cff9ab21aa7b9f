/*
 * Holds a pair of strings, one used for searching and one for display.
 */
package com.weltetia.common.entity;

public class TagWord {
    public String search;
    public String show;
}
