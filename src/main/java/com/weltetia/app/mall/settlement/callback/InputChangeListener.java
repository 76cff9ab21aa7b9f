/*
 * Callback that receives the current input text after each change.
 */
package com.weltetia.app.mall.settlement.callback;

public interface InputChangeListener
{
    void onTextChanged(String text);
}
