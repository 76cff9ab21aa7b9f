/*
 * Forwards a click to the title's listener as a right click, doing nothing when no listener is
 * set.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener
{
    final JshopTitle title;
    TitleRightClickListener(JshopTitle t) { this.title = t; }
    public void onClick(View v)
    {
        if (this.title.titleClickListener != null) this.title.titleClickListener.onRightClicked();
    }
}
