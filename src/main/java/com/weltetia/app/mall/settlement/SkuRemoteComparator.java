/*
 * Compares SKUs only by their remote flag, so remote SKUs sort first. It implements the raw
 * Comparator, so any argument that is not a YunFeiShowSku fails the cast in compare.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.YunFeiShowSku;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 将是否为远程商品排序
 *
 */
public class SkuRemoteComparator implements Serializable,Comparator{

    @Override
    public int compare(Object yunFeiShowSku, Object anotherYunFeiShowSku) {
        return compareRemoteSku((YunFeiShowSku)yunFeiShowSku, (YunFeiShowSku)anotherYunFeiShowSku);
    }

    /**
     * 远程商品排在前面；
     * 如果都不是远程商品，或者都是远程商品时返回0
     */
    public int compareRemoteSku(YunFeiShowSku yunFeiShowSku, YunFeiShowSku anotherYunFeiShowSku) {
        Boolean flag1 = yunFeiShowSku.isRemoteSku;
        Boolean flag2 = anotherYunFeiShowSku.isRemoteSku;
        if (flag1.equals(flag2)) {
            return 0;
        }
        // Example: a remote SKU against a non-remote one gives -1, the reverse order gives 1.
        return flag1 ? -1 : 1;
    }

}
