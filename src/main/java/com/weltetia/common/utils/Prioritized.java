/*
 * Lets an object report an integer priority through getPriority.
 */
package com.weltetia.common.utils;

public interface Prioritized {
    int getPriority();
}
