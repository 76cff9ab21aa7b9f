/*
 * Stand-in for the face liveness SDK that JDJRFaceCaptureBaseActivity drives, which no registry
 * serves. Its detection engine is native code that can't be had here: a plain stand-in written
 * from the activity's calls, whose engine reports that it is not there.
 */
package entity;

import android.app.Activity;

import com.fenrelin.sdk.activity.JDCNLiveCallback;

/**
 * The liveness service's licence. The service can't be had, so no licence is given: the
 * screen hears that the check failed to verify.
 */
public class SDKCommon {

    public static final int JDCNLiveErrorNoSupportCamera = 1014;
    /** Error: no licence from the service. */
    public static final int JDCNLiveErrorNoCert = 1018;

    /** The licence; none here. */
    public static String cert;

    public static void getCert(Activity activity, JDCNLiveCallback callback) {
        callback.JDCNLiveVerifyFail(JDCNLiveErrorNoCert, "no certificate service");
    }
}
