/*
 * Shows a guide image over a dimmed backdrop, with the whole layout built in code from intent
 * extras. The image comes from a URL loaded through Fresco or, failing that, from a drawable
 * resource id. It is placed by a RelativeLayout rule and margins, with an optional close icon on
 * top. A tap anywhere on the layout closes the screen, and the back key is ignored. On closing, if
 * the intent names a next module, JumpUtil opens it first.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalGuideImageActivity extends MyActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance closes at once and skips the rest of creation.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // This is null only when there is no intent; otherwise a layout comes back even if an
        // earlier step has already called finish.
        View v = createContentView();
        if (v == null) {
            finish();
        }
        setContentView(v);

    }

    // 禁止返回键
    @Override
    public void onBackPressed() {
    }
    /**
     * Every way of closing runs through here, including the restored-instance case and the finish
     * calls inside createContentView, so the follow-up jump always happens. For example, an extra
     * of 5 calls toTargetPage with module 5 and an empty bundle, while a missing extra reads as -1
     * and skips the jump.
     */
    @Override
    public void finish() {
        Intent intent = getIntent();
        if (intent != null) {
            int jumpMoudleId = intent.getIntExtra("NEXT_JUMP_MOUDLEID_IN_MAINFRAMEACTIVITY", -1);
            if(-1 != jumpMoudleId) {
                Bundle bundle = new Bundle();
                JumpUtil.toTargetPage(this, jumpMoudleId, bundle);
            }
        }
        super.finish();
    }

    private View createContentView() {
        RelativeLayout rl = null;
        Intent intent = getIntent();
        if (intent == null) {
            return rl;
        }

        String imgURL = intent.getStringExtra("IMAGE_URL");
        rl = new RelativeLayout(getApplicationContext());

        // The extra is used as a RelativeLayout rule verb such as ALIGN_PARENT_TOP, and it
        // defaults to centering.
        final int gravity = intent.getIntExtra("GRAVITY", RelativeLayout.CENTER_IN_PARENT);
        final SimpleDraweeView fitCenter = new SimpleDraweeView(getApplicationContext());
        fitCenter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Negative margins are clamped, so -8 becomes 0; zero or positive values pass through
        // unchanged.
        final int topMargin = Math.max(intent.getIntExtra("IMAGE_MARIN_TOP", 0), 0);
        final int rightMargin = Math.max(intent.getIntExtra("IMAGE_MARIN_RIGHT", 0), 0);
        rlp.topMargin = topMargin;
        rlp.rightMargin = rightMargin;
        // If addRule rejects the supplied verb, the image falls back to being centered instead of
        // failing creation.
        try {
            rlp.addRule(gravity);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        rl.addView(fitCenter, rlp);
        // 判断是否传入了图片URL
        if (!TextUtils.isEmpty(imgURL)) {
            if (Log.D) {
                Log.e(getClass().getSimpleName(), imgURL);
            }
            // The resize options bound the decoded bitmap to the DPIUtil width and height, so a
            // large source is not decoded at full size.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imgURL))
                    .setResizeOptions(new ResizeOptions(DPIUtil.getWidth(), DPIUtil.getHeight()))
                    .build();
            // The listener receives Fresco's load callbacks together with the same placement
            // values, view and layout used above.
            GuideImageSizeListener uiControllerListener = new GuideImageSizeListener(this, topMargin, rightMargin, gravity, fitCenter, rl);
            // If building the controller fails, the image stays empty, but the backdrop and close
            // handling still work.
            try {
                DraweeController ctr = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(uiControllerListener)
                        .setAutoPlayAnimations(true)
                        .build();
                fitCenter.setController(ctr);
            } catch (Throwable e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }

        } else {
            // The resource id is used only when no URL was given, and 0 means none was supplied,
            // in which case the screen closes.
            int resId = intent.getIntExtra("IMAGE_RES_ID", 0);
            if (resId != 0) {
                try {
                    fitCenter.setImageResource(resId);
                } catch (Throwable e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                    finish();
                }
            } else {
                finish();
            }
        }
        boolean hideCloseBtn = intent.getBooleanExtra("HIDE_CLOSE_BTN", false);
        // The icon has no listener of its own, so a tap on it falls through to the layout's close
        // listener set below.
        if(!hideCloseBtn) {
            ImageView closeBtn = new ImageView(getApplicationContext());
            closeBtn.setImageResource(R.drawable.circle_close_btn);
            int closeBtnWidth = getResources().getDimensionPixelSize(R.dimen.dimen_20);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeBtnWidth, closeBtnWidth);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int topRightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_14);
            params.topMargin = topRightMargin;
            params.rightMargin = topRightMargin;
            rl.addView(closeBtn, params);
        }
        rl.setOnClickListener(new FinishClickListener(this));
        // The default backdrop is black at alpha 0xcc, which lets the page underneath show through
        // dimly.
        int bgColor = intent.getIntExtra("BG_COLOR", 0xcc000000);
        rl.setBackgroundColor(bgColor);
        return rl;
    }
}
