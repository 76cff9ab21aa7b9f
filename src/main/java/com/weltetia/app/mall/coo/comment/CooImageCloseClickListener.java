/*
 * Close button handler for the image viewer; a click ends the viewer through finishWithResult on
 * the owning activity, the same call the back button makes.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class CooImageCloseClickListener implements View.OnClickListener
{
    final CooImageActivity.ImagePagerAdapter adapter;
    final CooImageActivity activity;

    CooImageCloseClickListener(CooImageActivity.ImagePagerAdapter imagePagerAdapter, CooImageActivity cooImageActivity)
    {
        this.adapter = imagePagerAdapter;
        this.activity = cooImageActivity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finishWithResult();
    }
}
