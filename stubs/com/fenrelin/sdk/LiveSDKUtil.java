/*
 * Stand-in for the face liveness SDK that JDJRFaceCaptureBaseActivity drives, which no registry
 * serves. Its detection engine is native code that can't be had here: a plain stand-in written
 * from the activity's calls, whose engine reports that it is not there.
 */
package com.fenrelin.sdk;

import android.content.Context;

import com.fenrelin.sdk.activity.JDCNLiveCallback;

/**
 * The detection engine. Its native part is never loaded here, so it has no model, does not start
 * and finds no face.
 */
public class LiveSDKUtil {

    /** Set when the native libraries could not be loaded. */
    public static boolean JDCNNDKSoIsNotFound;

    private static Context sContext;
    private static JDCNLiveCallback sCallback;
    private static int sMaxFaces;

    public static void setLiveSDKUtilCallback(Context context, JDCNLiveCallback callback) {
        sContext = context;
        sCallback = callback;
    }

    /** The model loads only into the native engine, which is not here. */
    public static boolean NIsModelLoaded() {
        return false;
    }

    public static boolean initEngine() {
        return initEngine(0, 0);
    }

    /**
     * Starting the engine needs its native part; without it the screen hears that preparing
     * failed.
     */
    public static boolean initEngine(int width, int height) {
        if (sCallback != null) {
            sCallback.JDCNLivePrepareFail();
        }
        return false;
    }

    public static void setFaceConfig(int maxFaces, double areaX, double areaY, double areaWidth, double areaHeight,
                                     int liveMode, int detectionMode, int[] actionList, int dataRotate) {
        sMaxFaces = maxFaces;
    }

    /** Detection can't start without the engine: the screen hears that preparing failed. */
    public static void JDCNDetectStart() {
        if (sCallback != null) {
            sCallback.JDCNLivePrepareFail();
        }
    }

    /** Faces found in the frame: none without the engine. */
    public static int startLiveDetect(byte[] frame, int width, int height, String cert, int[] boxes,
                                      int[] minBoxes, int[] points, boolean isFront) {
        return 0;
    }

    public static void releaseMemory() {
        sContext = null;
        sCallback = null;
    }
}
