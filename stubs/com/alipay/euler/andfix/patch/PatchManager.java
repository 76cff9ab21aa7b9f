/*
 * Stand-in for the AndFix hot-patch library (com.alipay.euler.andfix), whose engine swaps method
 * code natively on a device and can't run here. A plain stand-in written from the app's calls:
 * it keeps the patch files per app version, and loading them changes no code.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {

    private final Context mContext;
    private final File mPatchDir;

    public PatchManager(Context context) {
        mContext = context;
        mPatchDir = new File(context.getFilesDir(), "apatch");
    }

    /**
     * Patches belong to one app version: a new version drops those of the old one.
     */
    public void init(String appVersion) {
        if (!mPatchDir.exists()) {
            mPatchDir.mkdirs();
        }
        SharedPreferences prefs = mContext.getSharedPreferences("_andfix_", Context.MODE_PRIVATE);
        String version = prefs.getString("version", null);
        if (version == null || !version.equals(appVersion)) {
            removeAllPatch();
            prefs.edit().putString("version", appVersion).apply();
        }
    }

    /**
     * Copies the patch file in.
     */
    public void addPatch(String path) throws IOException {
        File src = new File(path);
        File dest = new File(mPatchDir, src.getName());
        if (!mPatchDir.exists()) {
            mPatchDir.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Loads the kept patches. Nothing can be swapped in here; an empty patch file, which could
     * never load, is dropped.
     */
    public void loadPatch() {
        File[] patches = mPatchDir.listFiles();
        if (patches != null) {
            for (File patch : patches) {
                if (patch.length() == 0) {
                    patch.delete();
                }
            }
        }
    }

    public void removeAllPatch() {
        File[] patches = mPatchDir.listFiles();
        if (patches != null) {
            for (File patch : patches) {
                patch.delete();
            }
        }
    }
}
