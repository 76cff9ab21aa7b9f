/*
 * Holds one vote slot's type string and an int left value.
 */
package com.weltetia.common.babel.model.entity.vote;

/**
 * 投票的坑位
 *
 */
public class ElementEntity {
    public String type;

    public int left;
}
