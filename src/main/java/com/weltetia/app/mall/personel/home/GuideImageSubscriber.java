/*
 * Fresco data subscriber for the guide image download started by the fragment's preloadGuideImage.
 * On success it clears the fragment's retry counter and, when the fragment is resumed and the
 * config's red dot version is newer than the one in RedDotStore, opens PersonalGuideImageActivity
 * with the image URL and stores that version. On failure it retries through preloadGuideImage
 * while guideShowCount stays under 2, and cancellation is only logged.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Intent;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.weltetia.app.mall.personel.PersonalGuideImageActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 引导图片下载订阅者
 */
class GuideImageSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    final JDPersonalFragment fragment;
    final HomeConfig guideConfig;

    GuideImageSubscriber(JDPersonalFragment fragment, HomeConfig guideConfig) {
        this.fragment = fragment;
        this.guideConfig = guideConfig;
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (Log.D) Log.e(JDPersonalFragment.class.getSimpleName(), "引导图下载成功");
        if (dataSource != null) {
            // The result reference is closed at once in finally; no bitmap is kept here, only the
            // fact that the download succeeded is used.
            CloseableReference<CloseableImage> imageRef = null;
            try {
                imageRef = dataSource.getResult();
            } finally {
                if (imageRef != null) {
                    CloseableReference.closeSafely(imageRef);
                }
            }
        }

        // A success resets the shared retry counter, so a later failure starts with a fresh retry
        // budget.
        fragment.guideShowCount = 0;

        long guideLastVersion = RedDotStore.getRedDotTime(guideConfig.functionId);
        if (Log.D) {
            Log.e(getClass().getSimpleName(), "guideLastVersion =" + guideLastVersion);
            Log.e(getClass().getSimpleName(), "guideImage.reddotversion > guideLastVersion =" + (guideConfig.reddotversion > guideLastVersion));
        }

        // The version must be strictly newer: stored 3 with reddotversion 4 shows the guide, while
        // 3 with 3 does not. A paused fragment skips it without storing the version, so a later
        // success can still show it.
        if (fragment.isResumed && guideConfig.isRedDotFlag() && guideConfig.reddotversion > guideLastVersion) {
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "显示activity");
            }
            Intent intent = new Intent(fragment.thisActivity, PersonalGuideImageActivity.class);
            intent.putExtra("IMAGE_URL", guideConfig.lableImage);
            intent.putExtra("NEXT_JUMP_MOUDLEID_IN_MAINFRAMEACTIVITY", 108);
            fragment.thisActivity.startActivity(intent);
            // Stored only after the activity is started, which marks this version as seen so the
            // check above fails next time.
            RedDotStore.setRedDotTime(guideConfig.functionId, guideConfig.reddotversion);

        } else {
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "isOnResume is false 不能显示activity");
            }
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (Log.D) {
            Log.e(JDPersonalFragment.class.getSimpleName(), "下载引导图失败. ");
        }
        // The counter is reset to 0 before a preload starts. The first failure makes it 1 and
        // retries, and the second makes it 2 and stops, so there is at most one retry per start.
        fragment.guideShowCount++;
        if (fragment.guideShowCount < 2) {
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "下载引导图失败. 开始重试:" + fragment.guideShowCount);
            }
            fragment.preloadGuideImage(guideConfig);
        } else {
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "下载引导图失败. 不再重试:" + fragment.guideShowCount);
            }
        }
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (Log.D) {
            Log.e(JDPersonalFragment.class.getSimpleName(), "下载引导图失败. onCancelled()");
        }
    }
}
