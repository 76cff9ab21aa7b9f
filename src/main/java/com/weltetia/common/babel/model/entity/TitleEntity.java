/*
 * A title's name and its position, both kept as strings.
 */
package com.weltetia.common.babel.model.entity;

public class TitleEntity {
    public String name;
    public String position;
}
