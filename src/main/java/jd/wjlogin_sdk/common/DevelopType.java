package jd.wjlogin_sdk.common;

/**
 * Which of the service's environments calls go to: 0 release, 1 beta, 2 development. The
 * stand-in service (WJLoginHelper) answers the same in each.
 */
public final class DevelopType {
    private static int debugModel;

    private DevelopType() {
    }

    public static void setDebugModel(int model) {
        debugModel = model;
    }
}
