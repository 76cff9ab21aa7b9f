/*
 * Maps a des string to a handler by scanning a fixed list of handler classes, each read through
 * its Des annotation, and creates a fresh instance of the first class that matches. Subclasses
 * implement forward to open the target page, and finishInterfaceActivity is the shared way to end
 * the relay activity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.app.mall.open.InterfaceActivity;

/**
 * 一个 des 值的跳转处理：forward 打开目标页面，之后结束中转页 InterfaceActivity。
 */
public abstract class DeepLinkHandler {

    /**
     * Order matters: the first class whose names contain the des wins, so overlapping names
     * resolve to the earlier entry.
     */
    private static final Class<?>[] HANDLERS = {
            JumpToAggregate_page.class, JumpToAirexorder.class, JumpToAirinorder.class, JumpToAirline.class, JumpToAirline_order.class,
            JumpToAirlist.class, JumpToExclusiveDiscount.class, JumpToFontSetting.class,
            JumpToGeneric_channel.class, JumpToGood_stuff_product.class, JumpToGood_stuff_topic.class, JumpToGoodstuff.class,
            JumpToHeadShoulders.class, JumpToHomeFromGlobal.class, JumpToIndex_goodshop.class, JumpToJDBuyPack.class,
            JumpToJDMade_allGoddsActivity.class, JumpToJDMade_lifeActivity.class, JumpToJDMade_mainActivity.class,
            JumpToJDMade_rankActivity.class, JumpToJPicShowDetail.class, JumpToJShowDetail.class,
            JumpToJShowImageManipulation.class, JumpToJShowMainView.class, JumpToJshop_brand_list.class,
            JumpToLife_travel.class,
            JumpToMGlobal.class, JumpToMyCardBag.class, JumpToNSF_cardsGroup.class,
            JumpToNSF_goddessFashion.class, JumpToNSF_singleGoodsDetail.class, JumpToPhotos.class,
            JumpToPicShowMainView.class, JumpToStory.class};

    protected final String TAG = getClass().getSimpleName();

    public abstract void forward(Context context, Bundle bundle);

    /**
     * 处理 des 的类（见 {@link Des}），没有时为 null
     */
    public static DeepLinkHandler get(String des) {
        if (TextUtils.isEmpty(des)) {
            return null;
        }
        for (Class<?> type : HANDLERS) {
            // Every listed class must carry the Des annotation; otherwise getAnnotation returns
            // null and this line throws.
            String names = type.getAnnotation(Des.class).des();
            if (TextUtils.isEmpty(names)) {
                // An empty annotation value falls back to the class name without its JumpTo
                // prefix, so JumpToStory answers to Story.
                names = type.getSimpleName().substring("JumpTo".length());
            }
            // The annotation may list several comma-separated names and each is trimmed, so "a, b"
            // matches b; the des itself is compared as given.
            for (String name : names.split(",")) {
                if (des.equals(name.trim())) {
                    try {
                        // Each class needs an accessible no-argument constructor, and every call
                        // returns a new instance.
                        return (DeepLinkHandler) type.newInstance();
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures surface as an unchecked exception rather than as a
                        // null result.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only an InterfaceActivity context is finished; any other context is left alone.
     */
    protected void finishInterfaceActivity(Context context) {
        if (context instanceof InterfaceActivity) {
            ((Activity) context).finish();
        }
    }
}
