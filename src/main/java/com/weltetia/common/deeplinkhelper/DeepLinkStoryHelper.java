/*
 * Opens pages of the story feature through deep links, each behind a switch check on
 * AuraBundleInfos.MASK_AURA_SWITCH_STORY; when the switch is closed the call returns without doing
 * anything. Each page has a pair of methods: one takes a Context and calls
 * DeepLinkDispatch.startActivityDirect, the other takes an Activity and a requestCode and calls
 * startActivityForResult. Before dispatching, most methods rewrite the caller's Bundle in place,
 * copying the generic itemId into the key the target page reads and setting a "subDes" value. The
 * URL in every case uses the scheme "jingdong" with a host chosen per page.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

public class DeepLinkStoryHelper {

    // 内容ID
    public static final String STORY_ID = "storyID";
    // 活动ID
    public static final String TOPIC_ID = "activityID";
    // 圈子ID
    public static final String CIRCLE_ID = "circleID";
    // 传入的通用ID，按目标页面转成对应的ID
    private static final String ITEM_ID = "itemId";

    /**
     * Host names for the scheme "jingdong" URLs; HOST_CONTAINER is shared by the topic list,
     * circle list and topic detail launchers, which the "subDes" value then tells apart.
     */
    private static final String HOST_STORYMAIN = "storymain";
    private static final String HOST_STORY_DETAIL = "storydetail"; //内容详情
    private static final String HOST_CONTAINER = "storycontainer";
    private static final String HOST_STORY_TOPIC_PK_DETAIL = "topicpkdetail"; // PK内容详情
    private static final String HOST_STORY_CIRCLE_DETAIL = "circledetail"; // 圈子详情
    private static final String HOST_STATUS_BAR_CONTAINER = "storystatusbarcontainer";

    /**
     * The bundle is passed to the dispatcher unchanged, with no null check or rewriting, unlike
     * the detail launchers below.
     */
    public static void startStoryMain(Context context,Bundle bundle){
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORYMAIN).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    /**
     * Same URL as startStoryMain, but sent through startActivityForResult with the caller's
     * requestCode.
     */
    public static void startStoryMainForResult(Activity activity, Bundle bundle, int requestCode){
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORYMAIN).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }

    /**
     * Copies itemId into STORY_ID before opening the detail page; for example, a bundle with
     * itemId "123" and storyID "9" leaves with storyID "123", while one with an empty itemId keeps
     * storyID "9".
     */
    public static void startStoryDetail(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            // A null bundle skips the rewrite but the page is still opened, with the null bundle
            // passed on.
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(STORY_ID, itemId);
                }
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_DETAIL).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    /**
     * For-result twin of startStoryDetail, with the same itemId to STORY_ID copy before dispatch.
     */
    public static void startStoryDetailForResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(STORY_ID, itemId);
                }
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_DETAIL).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }

    /**
     * Same copy pattern as the story detail, but itemId lands under TOPIC_ID, whose key is
     * "activityID".
     */
    public static void startStoryTopicPKDetail(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(TOPIC_ID, itemId);
                }
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_TOPIC_PK_DETAIL).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    public static void startStoryTopicPKForResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(TOPIC_ID, itemId);
                }
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_TOPIC_PK_DETAIL).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }

    /**
     * No id mapping here; only "subDes" is set to "activityList" so the shared container host can
     * pick the list view, and a null bundle reaches the dispatcher without it.
     */
    public static void startStoryTopicList(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                bundle.putString("subDes", "activityList");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }


    public static void startStoryTopicListResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                bundle.putString("subDes", "activityList");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }


    /**
     * Same container host as the topic list, with "subDes" set to "circleList" instead.
     */
    public static void startStoryCircleList(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                bundle.putString("subDes", "circleList");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    public static void startStoryCircleListResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                bundle.putString("subDes", "circleList");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }

    /**
     * Uses the container host like the lists, but also copies itemId to TOPIC_ID; "subDes" is set
     * to "activity" even when itemId is empty.
     */
    public static void startStoryTopicDetail(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(TOPIC_ID, itemId);
                }
                // Written after the id copy and outside its check, so any non-null bundle gets
                // this value whatever itemId holds.
                bundle.putString("subDes", "activity");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    public static void startStoryTopicDetailResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(TOPIC_ID, itemId);
                }
                bundle.putString("subDes", "activity");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_CONTAINER).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }

    /**
     * Has its own host, yet still writes "subDes" as "circle" along with copying itemId to
     * CIRCLE_ID.
     */
    public static void startStoryCircleDetail(Context context,Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(CIRCLE_ID, itemId);
                }
                bundle.putString("subDes", "circle");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_CIRCLE_DETAIL).toString();
            DeepLinkDispatch.startActivityDirect(context, url, bundle);
        }
    }

    /**
     * For-result twin of startStoryCircleDetail with the identical bundle rewrite.
     */
    public static void startStoryCircleDetailResult(Activity activity, Bundle bundle, int requestCode) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_STORY)) {
            if(bundle != null){
                String itemId = bundle.getString(ITEM_ID);
                if(!TextUtils.isEmpty(itemId)){
                    bundle.putString(CIRCLE_ID, itemId);
                }
                bundle.putString("subDes", "circle");
            }
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_STORY_CIRCLE_DETAIL).toString();
            DeepLinkDispatch.startActivityForResult(activity, url, bundle, requestCode);
        }
    }
}
