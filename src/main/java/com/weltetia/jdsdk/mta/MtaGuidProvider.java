/*
 * Supplies a guid on request by returning the UUID from the dependency registered with DependUtil.
 */
package com.weltetia.jdsdk.mta;

import com.weltetia.jdma.minterface.OnPermissionCheckListener;
import com.weltetia.jdsdk.depend.DependUtil;

/**
 * Mta guid提供者
 */

final class MtaGuidProvider implements OnPermissionCheckListener {
    @Override
    public String updateGuid() {
        return DependUtil.getInstance().getDepend().getUUID();
    }
}
