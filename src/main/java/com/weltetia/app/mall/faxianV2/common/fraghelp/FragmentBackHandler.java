package com.weltetia.app.mall.faxianV2.common.fraghelp;


/**
 * A Fragment shown by the fragment container that takes back presses: its own exchanger (when it
 * shows Fragments of its own) goes first, then handleBack.
 */
public interface FragmentBackHandler {

    boolean handleBack();

    FragmentExchanger getChildExchanger();
}
