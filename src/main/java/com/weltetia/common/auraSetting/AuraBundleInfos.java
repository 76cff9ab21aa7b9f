/*
 * Registers a fixed set of bundles, each with a package-style name, a single-bit switch mask and
 * an update ID, and translates between these three keys. At class load the static block calls
 * addInfo once per bundle, which writes every record into one list and three lookup maps. The
 * public getters only read those maps, so results are fixed after loading. Names are tied to
 * update IDs and to masks, and masks are tied back to names, but there is no direct
 * mask-to-update-ID lookup.
 */
package com.weltetia.common.auraSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 所有可用的Bundle列表，相关信息
 *
 */
public class AuraBundleInfos
{
    /**
     * Every registered record in the order addInfo received them.
     */
    private static List<BundleInfo> smAllBundleInfos = new ArrayList<BundleInfo>();

    /**
     * Update ID to bundle name, for example "scan" maps to "com.jd.lib.scan".
     */
    private static Map<String, String> smMapUpdateIDBundleNames = new HashMap<String, String>();

    /**
     * Mask-to-name and name-to-mask maps kept in step by addInfo; because every registered mask
     * and name is distinct, each map is the exact inverse of the other.
     */
    private static Map<Integer, String> smMapSwitchMaskBundleName = new HashMap<Integer, String>();
    private static Map<String, Integer> smMapBundleNameSwitchMask = new HashMap<String, Integer>();
    
    /**
     * Writes one record into all four structures; a repeated key would overwrite the earlier map
     * entry while the list would keep both records.
     */
    private static void addInfo(BundleInfo bi){
    	smAllBundleInfos.add(bi);
    	smMapUpdateIDBundleNames.put(bi.mUpdateID, bi.mName);
    	smMapSwitchMaskBundleName.put(bi.mSwitchMask, bi.mName);
    	smMapBundleNameSwitchMask.put(bi.mName, bi.mSwitchMask);
    }
    
    private static class BundleInfo{
    	public String mName;
    	public int mSwitchMask;
    	public String mUpdateID;
    	public BundleInfo(String name, int switchMask, String updateID){
    		this.mName = name;
    		this.mSwitchMask = switchMask;
    		this.mUpdateID = updateID;
    	}
    }
   
    public static final String  BUNDLENAME_QUANOTOR      = "com.jd.lib.quanotor";
    public static final String  BUNDLENAME_STORY         = "com.jd.lib.story";
    public static final String  BUNDLENAME_JIMI          = "com.fennovel.sdk";
    public static final String  BUNDLENAME_MYSTREET      = "com.jd.lib.mystreet";
    public static final String  BUNDLENAME_FAVOURITIES   = "com.jd.lib.favourites";
    public static final String  BUNDLENAME_DONGDONG      = "com.jd.mobiledd.sdk";
    public static final String  BUNDLENAME_DELIVERSTAFF  = "com.jd.plug.deliverystaffplug";
    public static final String  BUNDLENAME_PRODUCTDETAIL = "com.jd.lib.productdetail";
    public static final String  BUNDLENAME_COUPONCENTER   = "com.jd.lib.couponcenter";
    public static final String  BUNDLENAME_ANDROIDPAY   = "com.jd.lib.androidpay";
    public static final String  BUNDLENAME_SCAN   = "com.jd.lib.scan";
    public static final String  BUNDLENAME_BING   = "com.jd.lib.bing";

    /**
     * Each mask is a distinct single bit, so masks can be combined with OR and tested with AND;
     * MASK_AURA_SWITCH_TOTAL is not registered to any bundle.
     */
    public static final int     MASK_AURA_SWITCH_TOTAL = 0x1;
	public static final int     MASK_AURA_SWITCH_QUANOTOR = 0x100;
	public static final int     MASK_AURA_SWITCH_JIMI = 0x2;
    public static final int     MASK_AURA_SWITCH_DONGDONG = 0x4;
    public static final int     MASK_AURA_SWITCH_DELIVERSTAFF = 0x8;
    public static final int     MASK_AURA_SWITCH_STORY = 0x10;
    public static final int     MASK_AURA_SWITCH_MYSTREET = 0x20;
    public static final int     MASK_AURA_SWITCH_FAVOURITIES = 0x40;
    public static final int     MASK_AURA_SWITCH_PRODUCTDETAIL = 0x80;
    public static final int     MASK_AURA_SWITCH_COUPONCENTER = 0x200;
    public static final int     MASK_AURA_SWITCH_ANDROIDPAY = 0x400;
    public static final int     MASK_AURA_SWITCH_SCAN = 0x800;
    public static final int     MASK_AURA_SWITCH_BING = 0x1000;

    /**
     * Bounds span the low 16 bits, which cover every mask above, the highest being 0x1000.
     */
    public static final int     SWITCH_MIN_VALUE = 0;
    public static final int     SWITCH_MAX_VALUE = 0x0000ffff;
    public static final int     SWITCH_DEFAULT_VALUE = 0x0000197F;

    //bundel update ID
    public static final String  BUNDLE_UPDATE_ID_JIMI = "aura_jimi";
    public static final String  BUNDLE_UPDATE_ID_DONGDONG = "aura_jdim";
    public static final String  BUNDLE_UPDATE_ID_DELIVERYSTAFF = "aura_dstaf";
    public static final String  BUNDLE_UPDATE_ID_STORY = "aura_story";
    public static final String  BUNDLE_UPDATE_ID_MYSTREET = "mystreet";
    public static final String  BUNDLE_UPDATE_ID_FAVOURITIES = "favourites";
    public static final String  BUNDLE_UPDATE_ID_PRODUCTDETAIL = "productdetail";
	public static final String  BUNDLE_UPDATE_ID_QUANOTOR = "quanotor";
    public static final String  BUNDLE_UPDATE_ID_COUPONCENTER = "couponcenter";
    public static final String  BUNDLE_UPDATE_ID_ANDROIDPAY = "androidpay";
    public static final String  BUNDLE_UPDATE_ID_SCAN = "scan";
    public static final String  BUNDLE_UPDATE_ID_BING = "bing";

    static{
    	addInfo(new BundleInfo(BUNDLENAME_JIMI, MASK_AURA_SWITCH_JIMI, BUNDLE_UPDATE_ID_JIMI));
    	addInfo(new BundleInfo(BUNDLENAME_DONGDONG, MASK_AURA_SWITCH_DONGDONG, BUNDLE_UPDATE_ID_DONGDONG));
    	addInfo(new BundleInfo(BUNDLENAME_DELIVERSTAFF, MASK_AURA_SWITCH_DELIVERSTAFF, BUNDLE_UPDATE_ID_DELIVERYSTAFF));
    	addInfo(new BundleInfo(BUNDLENAME_STORY, MASK_AURA_SWITCH_STORY, BUNDLE_UPDATE_ID_STORY));
    	addInfo(new BundleInfo(BUNDLENAME_MYSTREET, MASK_AURA_SWITCH_MYSTREET, BUNDLE_UPDATE_ID_MYSTREET));
        addInfo(new BundleInfo(BUNDLENAME_FAVOURITIES, MASK_AURA_SWITCH_FAVOURITIES, BUNDLE_UPDATE_ID_FAVOURITIES));
        addInfo(new BundleInfo(BUNDLENAME_PRODUCTDETAIL, MASK_AURA_SWITCH_PRODUCTDETAIL, BUNDLE_UPDATE_ID_PRODUCTDETAIL));
        addInfo(new BundleInfo(BUNDLENAME_QUANOTOR, MASK_AURA_SWITCH_QUANOTOR, BUNDLE_UPDATE_ID_QUANOTOR));
        addInfo(new BundleInfo(BUNDLENAME_COUPONCENTER, MASK_AURA_SWITCH_COUPONCENTER, BUNDLE_UPDATE_ID_COUPONCENTER));
        addInfo(new BundleInfo(BUNDLENAME_ANDROIDPAY, MASK_AURA_SWITCH_ANDROIDPAY, BUNDLE_UPDATE_ID_ANDROIDPAY));
        addInfo(new BundleInfo(BUNDLENAME_SCAN, MASK_AURA_SWITCH_SCAN, BUNDLE_UPDATE_ID_SCAN));
        addInfo(new BundleInfo(BUNDLENAME_BING, MASK_AURA_SWITCH_BING, BUNDLE_UPDATE_ID_BING));

    }

    /**
     * 根据updateID获取bundleName
     * 
     * @param updateID
     * @return
     */
    public static String getBundleNameFromUpdateID(String updateID) {
        // Unknown IDs, and null, return null because no such key is stored.
        return null == smMapUpdateIDBundleNames ? null : smMapUpdateIDBundleNames.get(updateID);
    }

    /**
     * 获取所有的updateID
     * 
     * @return
     */
    public static Set<String> getUpdateIDKeySet() {
        // This is the HashMap's live key view, so removing from it also removes entries from the
        // map.
        return smMapUpdateIDBundleNames.keySet();
    }

    /**
     * 根据掩码获取对应的bundle名称
     * 
     * @param switchMask
     * @return
     */
    public static String getBundleNameFromSwitchMask(int switchMask) {
        // Only an exact single mask matches: 0x800 gives "com.jd.lib.scan", while a combined value
        // such as 0x6 or MASK_AURA_SWITCH_TOTAL gives null.
        return null == smMapSwitchMaskBundleName ? null : smMapSwitchMaskBundleName.get(switchMask);
    }

    /**
     * 根据bundle name获取掩码
     * 
     * @param bundleName
     * @return
     */
    public static int getSwitchMaskFromBundleName(String bundleName) {
        // The containsKey check avoids unboxing a null Integer; an unknown name returns 0, a value
        // no bundle uses as its mask.
        return (null == smMapBundleNameSwitchMask || !smMapBundleNameSwitchMask.containsKey(bundleName)) ? 0 : smMapBundleNameSwitchMask.get(bundleName);
    }
}
