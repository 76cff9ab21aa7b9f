/*
 * Mutable holder for one int, app, read and written directly.
 */
package jd.wjlogin_sdk.data;

public final class AppState {
    private int app;

    public final int getApp() { return app; }
    public final void setApp(int v) { app = v; }
}
