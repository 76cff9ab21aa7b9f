/*
 * Click handler that returns the user to the app named by the controller's static jump info and
 * finishes the current activity. If a running process has that name, a fixed back-handler activity
 * in that package is started in a new task. Otherwise, or if that start fails, the package's
 * launch intent is used.
 */
package com.weltetia.common.kepler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class JumpOnClickListener implements View.OnClickListener {

    final KeplerDragController parent;
    final Activity activity;
    final ViewGroup container;
    final DragView dragView;

    JumpOnClickListener(KeplerDragController parent, Activity activity, ViewGroup container, DragView dragView) {
        this.parent = parent;
        this.activity = activity;
        this.container = container;
        this.dragView = dragView;
    }

    @Override
    public final void onClick(View v) {
        if (KeplerDragController.jumpInfo != null) {
            try {
                if (activity != null) {
                    // Return to the calling app's back activity if its process is running, otherwise launch it
                    boolean isJump = false;
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                    // Process names are compared exactly to packageName, so a package counts as
                    // running only if one of its processes has exactly that name.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).processName.equals(KeplerDragController.jumpInfo.packageName)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClassName(KeplerDragController.jumpInfo.packageName, "com.weltetia.kepler.sdk.lib.jump.KeplerHandlerBackActivity");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            try {
                                activity.startActivity(intent);
                                isJump = true;
                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The loop stops at the first matching process whether or not the
                            // start succeeded; a failure leaves isJump false, so the launch-intent
                            // fallback below runs.
                            break;
                        }
                    }
                    if (!isJump) {
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(KeplerDragController.jumpInfo.packageName);
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry or is not installed; then nothing starts and the activity stays
                        // open.
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent);
                            activity.finish();
                        }
                    }
                } else {
                    // With no activity there is nothing to start from or finish, so the drag view
                    // is just closed through the controller.
                    parent.closeDragView(container, dragView);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // This runs after the try, so isShow is cleared even when starting an activity threw.
            KeplerDragController.jumpInfo.isShow = false;
        }
    }
}
