/*
 * One entry for SignEntity's list: display text plus an int state.
 */
package com.weltetia.common.babel.model.entity;

public class SignDateEntity {

    public String text;
    public int state;

}
