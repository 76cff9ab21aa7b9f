package com.weltetia.app.mall.shopping.engine;

/**
 * Holds the callback type that a cart page hands to the shopping engine; the gift page keeps one.
 */
public class ShoppingEngine {

    public interface ShoppingCallback {
    }
}
