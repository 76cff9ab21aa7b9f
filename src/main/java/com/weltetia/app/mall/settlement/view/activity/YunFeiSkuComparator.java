/*
 * Orders YunFeiShowSku items so that items whose isRemoteSku is true come before the rest.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.YunFeiShowSku;

import java.util.Comparator;

final class YunFeiSkuComparator implements Comparator
{
    final NewFillOrderActivity activity;

    YunFeiSkuComparator(NewFillOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int compare(Object object1, Object object2)
    {
        YunFeiShowSku yunfeiSku1 = (YunFeiShowSku) object1;
        YunFeiShowSku yunfeiSku2 = (YunFeiShowSku) object2;
        Boolean isRemoteSku1 = yunfeiSku1.isRemoteSku();
        Boolean isRemoteSku2 = yunfeiSku2.isRemoteSku();
        // Equal flags compare as 0, so a stable sort keeps the original order within each group;
        // for example (true, false) gives -1 and (false, true) gives 1. isRemoteSku must not
        // return null, because the value is unboxed here.
        return isRemoteSku1.equals(isRemoteSku2) ? 0 : (isRemoteSku1 ? -1 : 1);

    }
}
