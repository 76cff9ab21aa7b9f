/*
 * Callback that receives a boolean whenever logging is switched on or off.
 */
package com.weltetia.jdlogsys.strategy;

public interface StrategyChangeListener {
    void onLoggingChanged(boolean enable);
}
