/*
 * Reuses the infinite-list handler unchanged, passing only the staggered waterfall template id to
 * its constructor.
 */
package com.weltetia.common.babel.presenter.handler;

/**
 * 瀑布流商品楼层：与无限下拉商品楼层一样按二级tab分页加载商品
 */
public class MessageDoorClickListener extends InfiniteListHandler {
    public MessageDoorClickListener() {
        super("staggered_waterfall_flow");
    }
}
