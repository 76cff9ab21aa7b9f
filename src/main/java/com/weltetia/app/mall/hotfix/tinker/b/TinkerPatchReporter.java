/*
 * Patch reporter that keeps Tinker's default reporting by calling super first in each override,
 * then forwards the event to PatchStats. Service start and patch results also go to
 * PatchController, which gets the intent when patching begins and is told when it ends, whether or
 * not the patch succeeded.
 */
package com.weltetia.app.mall.hotfix.tinker.b;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.hotfix.tinker.c.PatchController;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;

public class TinkerPatchReporter extends DefaultPatchReporter {
    public TinkerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        PatchStats.reportPatchServiceStart();

        // The controller receives the same intent the patch service was started with.
        PatchController.getInstance(context).onPatchServiceStart(intent);
    }

    @Override
    public void onPatchDexOptFail(File patchFile, File dexFile, String targetDexName, String dexHash, Throwable throwable) {
        super.onPatchDexOptFail(patchFile, dexFile, targetDexName, dexHash, throwable);
        PatchStats.reportDexOptFail(throwable);
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        PatchStats.reportPatchException(e);
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        PatchStats.reportPatchInfoCorrupted();
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // The error code from Tinker's package check is forwarded unchanged.
        PatchStats.reportPackageCheckFail(errorCode);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Argument order is cost then success, the reverse of this method's parameters.
        PatchStats.reportPatchResult(cost, success);

        PatchController.getInstance(context).onPatchResult();
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        // Only the file type is reported; the file names and paths are not.
        PatchStats.reportExtractFail(fileType);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion);
        PatchStats.reportVersionCheckFail();
    }

}
