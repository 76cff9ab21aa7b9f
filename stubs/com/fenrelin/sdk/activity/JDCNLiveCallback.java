/*
 * Stand-in for the face liveness SDK that JDJRFaceCaptureBaseActivity drives, which no registry
 * serves. Its detection engine is native code that can't be had here: a plain stand-in written
 * from the activity's calls, whose engine reports that it is not there.
 */
package com.fenrelin.sdk.activity;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * What the liveness check tells the screen.
 */
public interface JDCNLiveCallback {

    void JDCNLiveSuccess(String s, String s1, String s2);

    void JDCNLiveSuccess(String s);

    void JDCNLiveFail(int code);

    void JDCNLiveVerifyFail(int code, String message);

    void JDCNLiveStartLoading(int type);

    void JDCNLiveStopLoading(int type);

    void JDCNLiveNetPolicyGet(String policy);

    void JDCNLivePrepareSuccess();

    void JDCNLivePrepareFail();

    void JDCNLiveFaceLost();

    void JDCNLiveDidCropFaceFail();

    void JDCNLiveActionFinish();

    void JDCNLiveActionChanged(int action);

    void JDCNLivePose(int pose);

    void JDCNLiveSuccessForYoutube(ArrayList<Rect> faces);
}
