/*
 * Deletes the app's local files after the user confirms on the safe-mode fix screen. handleFix
 * shows a yes/no dialog, and yes calls startCleaning on the UI thread. startCleaning marks the
 * handler as fixing, disables the controls, puts a progress bar over the window and runs CleanTask
 * on a new thread. That thread calls cleanFiles, then posts onCleanFinished back to the UI thread,
 * which removes the progress bar and turns the fix button into an exit button. decorView and
 * progressBar are kept between those two UI calls so the overlay can be removed afterwards.
 */
package com.weltetia.app.mall.safemode;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;

/**
 * OUI界面点击fix事件的处理：清理本地文件
 */
public class CleanHandler extends SafeModeHandler {
    /**
     * Set in startCleaning and read in onCleanFinished; both stay null if adding the overlay
     * failed, which is why the removal checks them first.
     */
    private ViewGroup decorView;
    private JDProgressBar progressBar;
    private ImageView exitArrow, joyImage;

    /**
     * Besides the shared base views, keeps the exit arrow and the joy image, which startCleaning
     * and onCleanFinished change.
     */
    public CleanHandler(Activity activity, TextView stateText, TextView infoText, TextView exitText, Button fixButton, ImageView exitArrow,
            ImageView joyImage) {
        this.stateText = stateText;
        this.infoText = infoText;
        this.exitText = exitText;
        this.fixButton = fixButton;
        this.activity = activity;
        this.exitArrow = exitArrow;
        this.joyImage = joyImage;
    }

    @Override
    public void handleFix(String apkPath) {
        // No only dismisses the dialog; yes dismisses it and then starts cleaning.
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                activity,
                activity.getString(R.string.safemode_clean_handler_info),
                activity.getString(R.string.safemode_no),
                activity.getString(R.string.safemode_yes));
        jdDialog.setOnLeftButtonClickListener(new CleanDismissListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new CleanFixListener(this, jdDialog));
        jdDialog.show();
    }

    final void startCleaning() {
        // Set before anything else, so SafeModeFixActivity refuses the back key while cleanup
        // runs; onCleanFinished clears it again.
        fixing = true;

        // 通知Fix进行中
        stateText.setText(R.string.safemode_state_fixing);
        // The fix button and both exit controls are disabled, so they cannot be clicked while this
        // cleanup runs.
        fixButton.setEnabled(false);
        exitText.setEnabled(false);
        exitArrow.setEnabled(false);

        // A failure while adding the overlay is caught and printed, so cleaning still starts, just
        // without a progress bar.
        try {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            progressBar = new JDProgressBar(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            decorView.addView(progressBar, params);
            decorView.postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Deletion runs off the UI thread; CleanTask reports back through runOnUiThread.
        new Thread(new CleanTask(this)).start();
    }

    /**
     * Cleans the internal data directory first, then the external one; each root gets its own
     * IgnoreFileFilter.
     */
    final void cleanFiles() {
        cleanFilesDir();
        cleanExternalCacheDir();
    }

    private void cleanFilesDir() {
        // The parent of filesDir is the app's private data directory, so everything under it is
        // removed except the paths the filter ignores.
        if (JdSdk.getInstance().getApplication().getFilesDir() != null) {
            // 清理内部存储
            deleteRecursively(JdSdk.getInstance().getApplication().getFilesDir().getParentFile(), new IgnoreFileFilter());
        }
    }

    private void cleanExternalCacheDir() {
        // The parent of the external cache directory is the app's external folder, so both its
        // files and its cache go.
        if (JdSdk.getInstance().getApplication().getExternalCacheDir() != null) {
            // 清理外部存储
            deleteRecursively(JdSdk.getInstance().getApplication().getExternalCacheDir().getParentFile(), new IgnoreFileFilter());
        }
    }

    /**
     * Works depth first: children returned by listFiles(filter) are handled before the directory
     * itself, so ignored or vanished entries are never visited. Throws a RuntimeException when
     * either argument is null.
     */
    private void deleteRecursively(File fsObject, IgnoreFileFilter filter) {
        if (filter == null || fsObject == null) {
            throw new RuntimeException("filter is null");
        }

        if (fsObject.exists()) {
            if (fsObject.isDirectory()) {
                File[] fsObjects = fsObject.listFiles(filter);
                if (fsObjects != null) {
                    for (File file : fsObjects) {
                        deleteRecursively(file, filter);
                    }
                }
                // accept with an empty name tests the directory's own path. File.delete removes a
                // directory only when it is empty, so a directory still holding an ignored entry
                // stays and is only scheduled with deleteOnExit.
                if (filter.accept(fsObject, "")) {
                    if (!fsObject.delete()) {
                        // 删除失败则在进程退出时再删除
                        fsObject.deleteOnExit();
                    }
                }
            } else {
                try {
                    // Plain files go through renameAndDelete; when that returns false the original
                    // path is scheduled for deletion at exit, and any exception is printed and
                    // skipped.
                    if (!renameAndDelete(fsObject)) {
                        fsObject.deleteOnExit();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Renames the file to the current millisecond count in the same directory, so a/b.txt becomes
     * a/1234567, then deletes it under the new name. Returns whether that delete succeeded, which
     * is false for a null file or when the renamed file does not exist.
     */
    private boolean renameAndDelete(File delFile) {
        boolean delete = false;
        if (delFile != null) {
            String currentTime = System.currentTimeMillis() + "";
            String newPath = delFile.getParent() + File.separator + currentTime;
            File newFile = new File(newPath);
            delFile.renameTo(newFile);
            delete = newFile.delete();
        }
        return delete;
    }

    final void onCleanFinished() {
        //关闭Fix状态
        fixing = false;
        // Both are null if the overlay could not be added in startCleaning.
        if (decorView != null && progressBar != null) {
            decorView.removeView(progressBar);
            decorView.postInvalidate();
        }
        // 通知Fix完成
        stateText.setText(R.string.safemode_state_fix_end);
        infoText.setText(R.string.safemode_info_fix_end);
        // The fix button becomes the exit button and the separate exit text and arrow are hidden,
        // leaving a single way out.
        fixButton.setText(R.string.safemode_btn_exit_app);
        fixButton.setOnClickListener(new ExitClickListener(this));
        fixButton.setEnabled(true);
        exitText.setVisibility(View.GONE);
        exitArrow.setVisibility(View.GONE);
        joyImage.setImageResource(R.drawable.safe_mode_joy_laugh);
    }
}
