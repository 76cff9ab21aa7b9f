/*
 * Forwards a click to the title's listener as a left click, doing nothing when no listener is set.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class TitleLeftClickListener implements View.OnClickListener
{
    final JshopTitle title;
    TitleLeftClickListener(JshopTitle t) { this.title = t; }
    public void onClick(View v)
    {
        if (this.title.titleClickListener != null) this.title.titleClickListener.onLeftClicked();

    }
}
