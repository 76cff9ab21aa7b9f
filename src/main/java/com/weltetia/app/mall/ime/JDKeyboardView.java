/*
 * A KeyboardView that changes only long presses. A long press on the cancel key is sent to the
 * action listener as key code -100 and counts as handled. Every other key keeps the parent's
 * long-press behaviour.
 */
package com.weltetia.app.mall.ime;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.weltetia.corelib.utils.Log;

public class JDKeyboardView extends KeyboardView{

	public JDKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JDKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
    	if( Log.D )
    		Log.d("Temp", "JDKeyboardView onLongPress-->> " + key.codes[0]);
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // a long press on this key is reported to the listener as the custom key code -100
            getOnKeyboardActionListener().onKey(-100, null);
            // Returning true marks the long press as consumed, so the parent does not also act on
            // it.
            return true;
        } else {
            return super.onLongPress(key);
        }
    }
}
