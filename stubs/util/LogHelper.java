/*
 * Stand-in for the face liveness SDK that JDJRFaceCaptureBaseActivity drives, which no registry
 * serves. Its detection engine is native code that can't be had here: a plain stand-in written
 * from the activity's calls, whose engine reports that it is not there.
 */
package util;

import android.util.Log;

public class LogHelper {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
