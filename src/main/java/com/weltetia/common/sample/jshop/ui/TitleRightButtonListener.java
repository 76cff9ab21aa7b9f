/*
 * Forwards a click to the title's listener as onRightClicked; nothing happens if no title listener
 * is set.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class TitleRightButtonListener implements View.OnClickListener
{
    final JshopTitle title;
    TitleRightButtonListener(JshopTitle t) { this.title = t; }
    public void onClick(View v)
    {
        if (this.title.titleClickListener != null) this.title.titleClickListener.onRightClicked();
    }
}
