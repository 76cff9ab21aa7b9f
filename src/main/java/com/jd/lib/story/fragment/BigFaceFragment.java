/*
 * Shows one face image full screen from a URL and switches between a progress bar, the image and a
 * retry button. The URL can come from newInstance, but onCreate replaces it with the host intent's
 * "key" extra and finishes the activity when the intent or that extra is missing. onViewCreated
 * starts the load through showImage. The loader's callbacks then call setContentShown to fade in
 * either the image or the retry button. Pressing the retry button runs showImage again.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jd.lib.story.R;
import com.jd.lib.story.ui.StanScalableImageView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

/**
 * 显示大头像Fragment
 */
public class BigFaceFragment extends StoryBaseFragment{
    private static final String TAG = BigFaceFragment.class.getName();

    /** 大头像ImageView */
    private StanScalableImageView im_face;
    private Button mErrorBtn;
    private ProgressBar mProgressBar;
    /**
     * Filled by newInstance, then overwritten in onCreate by the intent extra.
     */
    String mFaceUrl;
    /**
     * Set only at the end of onCreate, after the URL check passes, so it stays null when the
     * activity is being finished; showImage uses that null as its stop signal.
     */
    Activity mActivity;
    boolean mContentShown = true;
    boolean isLoading = false;

    public static BigFaceFragment newInstance(String faceUrl){
        BigFaceFragment fragment = new BigFaceFragment();
        fragment.mFaceUrl = faceUrl;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent or URL there is nothing to show, so the host activity is closed and
        // the rest of setup is skipped.
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            getActivity().finish();
            return;
        }
        // Any URL passed to newInstance is discarded here.
        mFaceUrl = intent.getStringExtra("key");
        if(TextUtils.isEmpty(mFaceUrl)){
            getActivity().finish();
            return;
        }
        mActivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.lib_story_fragment_bigface, container, false);
        im_face = (StanScalableImageView)rootView.findViewById(R.id.im_face);
        mErrorBtn = (Button)rootView.findViewById(R.id.btn_error);
        // Retry reloads the same URL; setContentShown later hides this button again on success.
        mErrorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated()");
        // An empty URL means onCreate already finished the activity, so no load is started.
        if (!TextUtils.isEmpty(mFaceUrl)) {
            showImage();
        }
    }

    /*
     * 在进度条与头像或错误按钮之间切换
     */
    final void setContentShown(boolean shown, boolean animate, boolean isError) {
        // With shown true the progress bar goes away and exactly one of image or error button is
        // visible, chosen by isError; with shown false only the progress bar is visible. The
        // animate flag picks fades, otherwise pending animations are cleared so the views switch
        // at once.
        Log.i(TAG, "setContentShown() -> shown:" + shown + " animate:" + animate + " isError:" + isError);
        mContentShown = shown;
        if(shown){
            if(animate){
                fadeOut(mProgressBar);
                fadeIn(isError ? mErrorBtn : im_face);
            } else{
                mProgressBar.clearAnimation();
                im_face.clearAnimation();
                mErrorBtn.clearAnimation();
            }
            // The fades change visibility only for views not already in the target state, so these
            // calls fix the final state in every branch.
            mProgressBar.setVisibility(View.GONE);
            im_face.setVisibility(isError ? View.GONE : View.VISIBLE);
            mErrorBtn.setVisibility(isError ? View.VISIBLE : View.GONE);
        }else{
            if(animate){
                fadeIn(mProgressBar);
                fadeOut(im_face);
                fadeOut(mErrorBtn);
            } else{
                mProgressBar.clearAnimation();
                im_face.clearAnimation();
                mErrorBtn.clearAnimation();
            }
            mProgressBar.setVisibility(View.VISIBLE);
            im_face.setVisibility(View.GONE);
            mErrorBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // im_face is null if the view was never created; dropping the bitmap releases the image
        // held by the view.
        if (im_face != null) {
            im_face.setImageBitmap(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach()");
    }

    final void showImage(){
        Log.i(TAG, "showImage()");
        // Stops when onCreate rejected the intent or the activity is closing, so no load is
        // started for a screen that is going away.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // im_face is null until onCreateView has run.
        if(!TextUtils.isEmpty(mFaceUrl) && im_face!= null){
            JDImageUtils.displayImage(mFaceUrl, im_face, null, new JDImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    // A failed load shows the retry button instead of the image.
                    setContentShown(true, true, true);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    setContentShown(true, true, false);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // Cancellation is handled like a failure, so the user can retry.
                    setContentShown(true, true, true) ;
                }
            });
        }
    }

    /**
     * Acts only on a view that is not visible: it is made visible and faded from alpha 0 to 1 over
     * 400 ms. A view that is already visible is left alone, so repeated calls do not restart the
     * fade.
     */
    public static void fadeIn(View view) {
        if(view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(400);
            view.startAnimation(animation);
        }

    }

    public static void fadeOut(View view) {
        // Acts only on a visible view: a 400 ms fade from alpha 1 to 0 is started, then the view
        // is set to GONE straight away.
        if(view.getVisibility() == View.VISIBLE){
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(400);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }

    }
}
