package com.weltetia.app.mall.personel.info.view.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.common.ui.JDSideBar;

/**
 * The car pickers' letter index: the program's side bar with the letters that the list holds.
 */
public class BladeView extends JDSideBar {

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexList(String[] indexList) {
        letters = indexList;
        invalidate();
    }

    public void setLetterListener(OnLetterChangedListener listener) {
        setOnLetterChangedListener(listener);
    }
}
