/*
 * Reports the index of the product chosen from the activity's product list.
 */
package com.weltetia.common.phonecharge.game;

public interface ProductSelectCallback {
    void onProductSelected(int i);
}
