/*
 * Two spacing constants, 3dp and 10dp, converted to pixels once when the class loads.
 */
package com.weltetia.app.mall.miaosha.cache;

import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaDimens {
    public static final int GAP_SMALL = DPIUtil.dip2px(3);
    public static final int GAP_LARGE = DPIUtil.dip2px(10);

}
