/*
 * Simple holder whose only state is the name given to the constructor.
 */
package com.weltetia.common.sample.jshop.Entity;

public class NamedItem {

    public String name;
    public NamedItem(int id, String name) {
        this.name = name;

    }

}
