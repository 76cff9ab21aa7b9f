package com.weltetia.app.mall.hotfix;

/**
 * Decides whether a patch file on disk may be loaded.
 */
public interface PatchVerifier {

    /**
     * Checks the patch file at the given path.
     *
     * @param patchPath the path of the patch file on disk
     * @return whether this patch may be used
     */
    boolean verifyPatch(String patchPath);

    /**
     * HotFixManager2.reset forwards to this method.
     */
    void reset();

}
