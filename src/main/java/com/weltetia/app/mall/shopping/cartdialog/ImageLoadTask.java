/*
 * Runnable that loads the brand's image into the holder's brand icon when it runs. It holds the
 * holder and brand references until then.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.utils.JDImageUtils;

class ImageLoadTask implements Runnable {
    final YanBaoDialog.BrandView holder;
    final YbBrand brand;

    ImageLoadTask(YanBaoDialog.BrandView holder, YbBrand brand) {
        this.holder = holder;
        this.brand = brand;
    }

    @Override
    public void run() {
        JDImageUtils.displayImage(brand.img, holder.brandIcon);
    }
}
