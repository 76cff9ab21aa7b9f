/*
 * Stand-in for the face liveness SDK that JDJRFaceCaptureBaseActivity drives, which no registry
 * serves. Its detection engine is native code that can't be had here: a plain stand-in written
 * from the activity's calls, whose engine reports that it is not there.
 */
package com.fenrelin.sdk.assist;

/**
 * How the liveness check runs: camera set-up, the area of the frame that counts, the actions
 * asked of the user.
 */
public class LiveFaceConfig {

    /** Id of the preview view to use; Integer.MIN_VALUE for the screen's own. */
    public static int textureView = Integer.MIN_VALUE;
    public static int detectionMode;

    public int cameraOrient;
    public boolean multiFacesOn;
    public int returnDataType;
    public int errorNum;
    public int cameraSize;
    public int cameraDataRotate;
    public int mPolicy;
    public int liveMode;
    public double cameraEffectiveAreaX;
    public double cameraEffectiveAreaY;
    public double cameraEffectiveAreaW = 1.0;
    public double cameraEffectiveAreaH = 1.0;
    public int[] actionList = new int[0];
    public int layoutPreviewHeigh;
    public int layoutPreviewWidth;

    public static class Builder {
        private final LiveFaceConfig mConfig = new LiveFaceConfig();

        public Builder cameraOrient(int degrees) {
            mConfig.cameraOrient = degrees;
            return this;
        }

        public Builder isMultiFacesON(boolean on) {
            mConfig.multiFacesOn = on;
            return this;
        }

        public Builder returnDataType(int type) {
            mConfig.returnDataType = type;
            return this;
        }

        public Builder errorNum(int count) {
            mConfig.errorNum = count;
            return this;
        }

        public Builder cameraSize(int size) {
            mConfig.cameraSize = size;
            return this;
        }

        public Builder cameraDataRotate(int rotate) {
            mConfig.cameraDataRotate = rotate;
            return this;
        }

        public LiveFaceConfig build() {
            return mConfig;
        }
    }
}
