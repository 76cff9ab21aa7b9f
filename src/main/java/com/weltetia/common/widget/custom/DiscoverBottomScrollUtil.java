/*
 * Lazily created singleton that forwards bottom-scroll calls to one registered ITrigger, and does
 * nothing or reports false until setiTrigger supplies one. leavePage drops the shared instance, so
 * the next getInstance builds a fresh one with no trigger.
 */
package com.weltetia.common.widget.custom;

public class DiscoverBottomScrollUtil {
    private static DiscoverBottomScrollUtil bottomScrollUtil;

    public static DiscoverBottomScrollUtil getInstance() {
        if (bottomScrollUtil == null) {
            bottomScrollUtil = new DiscoverBottomScrollUtil();
        }
        return bottomScrollUtil;
    }
    public void overLimit(boolean open){
        if(iTrigger!=null){
            iTrigger.overLimit(open);

        }
    }

    public void trigger(){
        if(iTrigger!=null){
            iTrigger.trigger();
        }
    }
    public boolean isCanScroll(){

        // With no trigger registered, scrolling is reported as not allowed.
        return iTrigger!=null?iTrigger.can():false;
    }


    public interface ITrigger {
        void trigger();
        boolean can();
        void overLimit(boolean open);
    }

    private ITrigger iTrigger;

    public void setiTrigger(ITrigger iTrigger) {
        this.iTrigger = iTrigger;
    }

    public void leavePage(){
        bottomScrollUtil = null;
    }
}
