/*
 * Abstract pull-down header that decides, when the user lets go, whether to finish a normal
 * refresh or run a pull-down action. onFinishRefresh defers to the parent unless the time text
 * shows refreshingLabel, in which case triggerPullDown notifies the listener, hides the header,
 * calls the subclass hooks resetLoadingViews and onLoadingFinished, and sends a tracking event
 * tagged with the module id. Subclasses supply those hooks and isBeansEnabled and prepareLoading.
 * Label and hint texts are stored, then applied through a BeansLabelTask posted with ColorUtils.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.home.floor.common.utils.ColorUtils;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeBaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.log.Log;

public abstract class JDHomeAdLoadingView extends JDHomeBaseLoadingView {

    private static final int designWidth120A = DPIUtil.getWidthByDesignValue750(120);

    private static final int designWidth120B = DPIUtil.getWidthByDesignValue750(120);
    private static final int designWidth289 = DPIUtil.getWidthByDesignValue750(289);
    private static final int designWidth130 = DPIUtil.getWidthByDesignValue750(130);
    private static final int designWidth455 = DPIUtil.getWidthByDesignValue750(455);
    private static final int designWidth160 = DPIUtil.getWidthByDesignValue750(160);
    private static final int designWidth520 = DPIUtil.getWidthByDesignValue750(520);
    private static final int designWidth0 = DPIUtil.getWidthByDesignValue750(0);
    private static final int designWidth139 = DPIUtil.getWidthByDesignValue750(139);
    private static final int designWidth200 = DPIUtil.getWidthByDesignValue750(200);
    private Bitmap adBitmap = null;
    private BitmapRegionDecoder regionDecoder = null;
    private Bitmap[] frameBitmaps = null;
    private ImageView[] frameViews = null;

    protected boolean topVisible = false;
    protected boolean bottomVisible = false;
    /**
     * Listener told about a pull-down in triggerPullDown; may stay null.
     */
    private OnPullDownListener skinChange = null;
    protected CharSequence beansLabelText;
    protected CharSequence beansHintText;
    protected String labelText;
    protected String mModuleId;

    public JDHomeAdLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scrollScale) {
        super(context, mode, scrollScale);
    }

    public void setSkinChange(OnPullDownListener skinChange) {
        this.skinChange = skinChange;
    }

    /**
     * Turns resource ids into strings; refreshingLabel is the text onFinishRefresh compares with
     * the time text.
     */
    public void setLabelResources(int pullLabelId, int refreshingLabelId) {
        pullLabel = getResources().getString(pullLabelId);
        refreshingLabel = getResources().getString(refreshingLabelId);
    }

    @Override
    public synchronized boolean onFinishRefresh(boolean fromZeroPos) {
        boolean resultSuccess = true;

        // Any missing time text, or a finish from the zero position, falls back to the parent's
        // normal finish.
        if (mTimeText == null || mTimeText.getText() == null || fromZeroPos) {
            resultSuccess = super.onFinishRefresh(fromZeroPos);
        } else {
            String timeText = mTimeText.getText().toString();
            // Released while the release hint is shown: trigger the pull-down action instead of finishing
            if (timeText != null && timeText.equals(refreshingLabel)) {
                triggerPullDown();
            }
            // Returns false whenever the parent is bypassed, whether or not the pull-down ran. For
            // example, if the text equals refreshingLabel, triggerPullDown runs and false comes
            // back; with other text, nothing runs and false still comes back.
            resultSuccess = false;
        }

        return resultSuccess;
    }

    protected void triggerPullDown() {
        // The listener is optional; the rest of the pull-down steps run either way.
        if (skinChange != null)
            skinChange.triggerPullDown();
        if (headerContainer != null) {
            headerContainer.setVisibility(View.GONE);
        }
        // Views are reset first, then onLoadingFinished gets true to mark the loading as aborted.
        resetLoadingViews();
        onLoadingFinished(true);
        // A module id "m1" yields "m1_"; a null id is formatted as "null_".
        String content = String.format("%s_", new Object[]{mModuleId});
        JDMtaUtils.sendCommonData(getContext(), "Home_PullDown", content, "", this, "", "", "", "Home_Main");
    }

    @Override
    public void onTopBottomVisibilityChanged(float scrollY, boolean topVisible, boolean bottomVisible) {
        super.onTopBottomVisibilityChanged(scrollY, topVisible, bottomVisible);
        // Both fields are written only when either flag differs from the stored value.
        if (this.topVisible != topVisible || this.bottomVisible != bottomVisible) {
            this.topVisible = topVisible;
            this.bottomVisible = bottomVisible;
        }
    }

    public abstract boolean isBeansEnabled();

    /**
     * Adds nothing to the parent's handling.
     */
    @Override
    public void onScroll(int scrollY, int maxScroll) {
        super.onScroll(scrollY, maxScroll);
    }

    protected abstract void prepareLoading();

    protected abstract void resetLoadingViews();

    protected abstract void onLoadingFinished(boolean aborted);

    /**
     * Empty hook for subclasses to override.
     */
    public void onBeginRefresh() {

    }

    public void setBeansLabelText(String labelText, String hintText) {
        if (Log.D) {
            Log.i("JDHomeAdLoadingView", "setBeansLabelString");
        }
        beansLabelText = labelText;
        beansHintText = hintText;
        // The fields are assigned before posting, so they hold the new texts whenever the task
        // runs.
        ColorUtils.post(new BeansLabelTask(this));
    }

    public void setModuleId(String moduleId) {
        this.mModuleId = moduleId;
    }
}
