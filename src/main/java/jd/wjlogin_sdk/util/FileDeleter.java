/*
 * Runnable that deletes the single file given to it; PreferenceStore runs it on a separate thread.
 */
package jd.wjlogin_sdk.util;

import java.io.File;

final class FileDeleter implements Runnable {
    final File file;

    FileDeleter(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        file.delete();
        String tag = PreferenceStore.TAG;
    }
}
