/*
 * Click handler that sends the user back to the app named by the shared jump info. If that package
 * appears among the running processes, it starts the package's back-handler activity explicitly;
 * otherwise it falls back to the package's launch intent. After a successful start the current
 * activity is finished. With no activity, it only removes the drag view. In every case that has
 * jump info, the shared countdown timer is cancelled and isShow is cleared, even when launching
 * threw.
 */
package com.weltetia.common.kepler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class JumpClickListener implements View.OnClickListener {
    final Activity activity;
    final DragView dragView;
    final KeplerDragBanner owner;
    final ViewGroup parentView;

    JumpClickListener(KeplerDragBanner owner, Activity activity, ViewGroup parentView, DragView dragView) {
        this.owner = owner;
        this.activity = activity;
        this.parentView = parentView;
        this.dragView = dragView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no jump info the click does nothing at all: no removal, no timer cancel.
        if (KeplerDragBanner.jumpInfo != null) {
            boolean launched = false;
            try {
                if (this.activity != null) {
                    // A process counts as the target only when its process name equals the package
                    // name exactly.
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) this.activity.getSystemService("activity")).getRunningAppProcesses();
                    int i = 0;
                    while (true) {
                        if (i >= runningAppProcesses.size()) {
                            break;
                        } else if (runningAppProcesses.get(i).processName.equals(KeplerDragBanner.jumpInfo.packageName)) {
                            // The target app is running: return to it through its Kepler back handler
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClassName(KeplerDragBanner.jumpInfo.packageName, "com.weltetia.kepler.sdk.lib.jump.KeplerHandlerBackActivity");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.setFlags(270532608);
                            this.activity.startActivity(intent);
                            // Finishing here keeps this activity off the back stack behind the
                            // target app.
                            this.activity.finish();
                            launched = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Reached when no process matched, including when the list was empty.
                    if (!launched) {
                        Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(KeplerDragBanner.jumpInfo.packageName);
                        // A null launch intent means the package is not installed or has no
                        // launcher entry; then nothing starts and this activity stays open.
                        if (launchIntentForPackage != null) {
                            this.activity.startActivity(launchIntentForPackage);
                            this.activity.finish();
                        }
                    }
                } else {
                    // Without an activity nothing can be launched, so the banner is simply
                    // removed.
                    this.owner.removeDragView(this.parentView, this.dragView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (KeplerDragBanner.countdownTimer != null) {
                KeplerDragBanner.countdownTimer.cancel(4);
            }
            // jumpInfo is static shared state, so it is null-checked again before isShow is
            // cleared.
            if (KeplerDragBanner.jumpInfo != null) {
                KeplerDragBanner.jumpInfo.isShow = false;
            }
        }
    }
}
