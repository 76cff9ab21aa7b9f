/*
 * Steps through guide images on each click, loading each entry of urls as a local file path into
 * guideImageView. The image view is hidden once the list runs out.
 */
package com.weltetia.common.phonecharge;

import android.graphics.drawable.Drawable;
import android.view.View;

/** 引导页翻页图片点击监听器 */
final class ImageFlipClickListener
    implements android.view.View.OnClickListener
{
    final PhoneChargeActivity activity;
    final String urls[];
    
    ImageFlipClickListener(PhoneChargeActivity phonechargeactivity, String as[])
    {
        activity = phonechargeactivity;
        urls = as;
    }

    public final void onClick(View v)
    {
        // The index is advanced before use, so the first click shows urls[1]: with three paths,
        // clicks show entries 1 and 2 and the third click hides the view.
        activity.index = 1 + activity.index;
        Drawable drawable;
        try
        {
            if(activity.index >= urls.length)
            {
                activity.guideImageView.setVisibility(View.GONE);
                return;
            }
            drawable = Drawable.createFromPath(urls[activity.index]);
            activity.guideImageView.setImageDrawable(drawable);
            return;
        }
        catch(Exception e)
        {
            return;
        }
    }
}
