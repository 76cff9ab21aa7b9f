package com.weltetia.app.mall.utils.ui.view.channel;

/**
 * Adds nothing to CommonListView; all of its touch handling comes from NestListView.
 */
public class ChannelListView extends CommonListView {

}
