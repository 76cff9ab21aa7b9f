/*
 * Keeps the error activity's isRestart flag equal to the compound button's checked state, updating
 * it on every toggle.
 */
package com.weltetia.app.mall;

import android.widget.CompoundButton;

class ErrorActivityRestartListener implements  CompoundButton.OnCheckedChangeListener{
    final ErrorActivity activity;

    ErrorActivityRestartListener(ErrorActivity errorActivity){
        activity = errorActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked){
        activity.isRestart=isChecked;
    }
}
