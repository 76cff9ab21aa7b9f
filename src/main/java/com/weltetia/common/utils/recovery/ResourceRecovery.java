/*
 * Frees memory on demand through one eagerly created instance: recover() clears the in-memory
 * image cache via JDFrescoUtils, then only requests a collection with System.gc().
 */
package com.weltetia.common.utils.recovery;

import com.weltetia.jdsdk.image.JDFrescoUtils;

/**
 * 内存不够（如 inflate 时 OOM）时回收资源：清掉图片的内存缓存，再请虚拟机回收
 */
public class ResourceRecovery {

    private static final ResourceRecovery INSTANCE = new ResourceRecovery();

    public static ResourceRecovery getInstance() {
        return INSTANCE;
    }

    public void recover() {
        JDFrescoUtils.clearMemoryCache();
        System.gc();
    }
}
