/*
 * Wraps a single name string, given at construction and publicly mutable.
 */
package com.weltetia.common.sample.jshop.Entity;

public final class JshopNamedItem{
    public String name;

    public JshopNamedItem(String n) {
     name = n;
  }
}
