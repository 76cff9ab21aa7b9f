/*
 * Reacts to page changes in the image viewer by syncing the selected index, the indicator and the
 * comment, then checking that the shown image's file still exists. A missing file is handled like
 * a confirmed delete: its URI is recorded in deletedUris, and its page, URI and comment are
 * removed together at one index.
 */
package com.weltetia.app.mall.coo.comment;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;

final class CooImagePageChangeListener implements ViewPager.OnPageChangeListener
{
    final CooImageActivity activity;

    CooImagePageChangeListener(CooImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int page)
    {
        // mPosition is written first because the URI lookup and both update calls read it back
        // from the activity.
        this.activity.mPosition = page;
        String uri = (String)this.activity.imageUris.get(this.activity.mPosition);
        this.activity.updateIndicator(this.activity.mPosition);
        this.activity.updateComment(this.activity.mPosition);

        if (!TextUtils.isEmpty(uri))
        {
            // Only URIs that resolve to a file are checked; a null result leaves the page in
            // place.
            File img = FilePathResolver.resolvePath(this.activity, Uri.parse(uri));
            // the image file was removed from local storage: drop its page
            if ((img != null) && (!img.exists()))
            {
                try
                {
                    Thread.sleep(300L);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                ToastUtils.shortToast(this.activity, "本地存储设备中找不到该图片");
                this.activity.deletedUris.add(uri);
                // Both lists lose the same index, so imageUris and comments stay aligned page by
                // page.
                this.activity.imageUris.remove(this.activity.mPosition);
                this.activity.comments.remove(this.activity.mPosition);
                int position = this.activity.imageAdapter.removePage(this.activity.viewPager, this.activity.mPosition);
                // A returned index equal to the new page count points past the end, so it steps
                // back one: with two pages left, 2 becomes 1.
                if (position == this.activity.imageAdapter.getCount()) {
                    position--;
                }
                this.activity.mPosition = position;
                this.activity.viewPager.setCurrentItem(position);
                // An empty list ends the viewer; the indicator and comment updates below still run
                // afterwards.
                if (this.activity.imageUris.size() == 0) {
                    this.activity.finishWithResult();
                }
                this.activity.updateIndicator(this.activity.mPosition);
                this.activity.updateComment(this.activity.mPosition);
            }
        }
    }
}
