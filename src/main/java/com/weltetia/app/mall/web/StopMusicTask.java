/*
 * Runnable that asks the page to stop music by calling its musicStop JavaScript function.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.corelib.utils.Log;

class StopMusicTask implements Runnable
{
    final CommonMFragment fragment;

    StopMusicTask(CommonMFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Any exception, such as one from a null mJdWebView, is caught here. Its stack trace is
        // printed only when Log.E is set.
        try
        {
            if (fragment.mJdWebView.getWebView() != null)
            {
                fragment.mJdWebView.getWebView().loadUrl("javascript:musicStop()");
            }
        }
        catch (Exception e)
        {
            if (Log.E)
            {
                e.printStackTrace();
            }
        }
    }
}
