/*
 * Holds a fixed registry of plug-in bundles and answers lookups between their parts. Each bundle
 * has a package name, a one-bit switch mask and an update ID. The static block passes every entry
 * through addInfo, which appends it to a list and indexes it in three hash maps: update ID to
 * name, mask to name, and name to mask. The lookup methods only read those maps, so their answers
 * depend solely on the table registered at class load. Each mask is one bit of a long, so callers
 * can combine masks into one switch word and test each bundle's bit on its own.
 */
package com.weltetia.jdsdk.auraSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuraBundleInfos
{
	// Total
	public static final long MASK_AURA_SWITCH_TOTAL								= 0X0000000000000001L;
	
	
	// meta
	public static final long MASK_AURA_SWITCH_JDSDK_EXTERNAL						= 0X0000000000000001L;
	
	// community base
	public static final long MASK_AURA_SWITCH_JIMI									= 0X0000000000000002L;
	/**
	 * Each mask sets one bit. Bit 0 is shared by the total switch and the external bundle, and the
	 * community bundles take bits 1 to 3, e.g. DONGDONG is 0x4, bit 2.
	 */
	public static final long MASK_AURA_SWITCH_DONGDONG							= 0X0000000000000004L;
	public static final long MASK_AURA_SWITCH_DELIVERSTAFF						= 0X0000000000000008L;

	// new jd module
	public static final long MASK_AURA_SWITCH_STORY									= 0X0000000000000010L;
	/**
	 * Bits 4 through 31 go to the module bundles in declaration order, e.g. SEARCH is 0x400, bit
	 * 10.
	 */
	public static final long MASK_AURA_SWITCH_MYSTREET							= 0X0000000000000020L;
	public static final long MASK_AURA_SWITCH_FAVOURITIES							= 0X0000000000000040L;
	public static final long MASK_AURA_SWITCH_PRODUCTDETAIL						= 0X0000000000000080L;
	public static final long MASK_AURA_SWITCH_QUANOTOR							= 0X0000000000000100L;
	public static final long MASK_AURA_SWITCH_COUPONCENTER						= 0X0000000000000200L;
	public static final long MASK_AURA_SWITCH_SEARCH								= 0X0000000000000400L;
	public static final long MASK_AURA_SWITCH_SCAN									= 0X0000000000000800L;
	public static final long MASK_AURA_SWITCH_BING									= 0X0000000000001000L;
	public static final long MASK_AURA_SWITCH_RANK								= 0X0000000000002000L;
	public static final long MASK_AURA_SWITCH_JSHOP								= 0X0000000000004000L;
	public static final long MASK_AURA_SWITCH_MYCOUPON							= 0X0000000000008000L;
	public static final long MASK_AURA_SWITCH_ORDERCENTER							= 0X0000000000010000L;
	public static final long MASK_AURA_SWITCH_WORTHBUY							= 0X0000000000020000L;
	public static final long MASK_AURA_SWITCH_COMMUNE								= 0X0000000000040000L;
	public static final long MASK_AURA_SWITCH_EVALUATECENTER					 = 0X0000000000080000L;
	public static final long MASK_AURA_SWITCH_LIVE									= 0X0000000000100000L;
	public static final long MASK_AURA_SWITCH_MYBANKCARD							= 0X0000000000200000L;	
	public static final long MASK_AURA_SWITCH_AIRTICKET							= 0X0000000000400000L;
	public static final long MASK_AURA_SWITCH_BROWSERHISTORY						= 0X0000000000800000L;
	public static final long MASK_AURA_SWITCH_CHARGE								= 0X0000000001000000L;
	public static final long MASK_AURA_SWITCH_CATEGORY							= 0X0000000002000000L;
	public static final long MASK_AURA_SWITCH_JSHOPCUSTOM							= 0X0000000004000000L;
	public static final long MASK_AURA_SWITCH_MYCALENDAR							= 0X0000000008000000L;
	public static final long MASK_AURA_SWITCH_ADDRESS								= 0X0000000010000000L;
	public static final long MASK_AURA_SWITCH_LIVEVERIFICATION								= 0X0000000020000000L;
	public static final long MASK_AURA_SWITCH_MYWALLET								= 0X0000000040000000L;
	/**
	 * VOICE is bit 31. Because the literal carries the L suffix it stays a positive long; as an
	 * int literal, 0x80000000 would be negative and would sign-extend to 0xFFFFFFFF80000000 when
	 * widened.
	 */
	public static final long MASK_AURA_SWITCH_VOICE								= 0X0000000080000000L;
	/**
	 * USERMANAGER takes bit 34 (0x400000000), so bits 32 and 33 belong to no bundle among these
	 * constants.
	 */
	public static final long MASK_AURA_SWITCH_USERMANAGER								= 0X0000000400000000L;
	// specific maxsk/minsk for mask
	public static final long SWITCH_MAX_VALUE										= 0X0000FFFFFFFFFFFFL;
	/**
	 * The minimum clears every switch. The maximum above it sets the low 48 bits, 0xFFFFFFFFFFFF.
	 */
	public static final long SWITCH_MIN_VALUE										= 0X0000000000000000L;
	/**
	 * The default sets bits 0 through 34, so every mask declared here is on by default,
	 * USERMANAGER's bit 34 included; a mask at bit 35 or higher would be off.
	 */
	public static final long SWITCH_DEFAULT_VALUE									= 0X00000007FFFFFFFFL;
	
	
	
	// Bundle package name
	// meta
	public static final String BUNDLENAME_JDSDK_EXTERNAL				= "com.jd.lib.jdsdk.external";
	
	// community base
	public static final String BUNDLENAME_JIMI								= "com.fennovel.sdk";
	public static final String BUNDLENAME_DONGDONG						= "com.jd.mobiledd.sdk";
	public static final String BUNDLENAME_DELIVERSTAFF				= "com.jd.plug.deliverystaffplug";

	// new jd module
	public static final String BUNDLENAME_STORY							= "com.jd.lib.story";
	public static final String BUNDLENAME_MYSTREET						= "com.jd.lib.mystreet";
	public static final String BUNDLENAME_FAVOURITIES						= "com.jd.lib.favourites";
	public static final String BUNDLENAME_PRODUCTDETAIL						= "com.jd.lib.productdetail";
	public static final String BUNDLENAME_QUANOTOR						= "com.jd.lib.quanotor";
	public static final String BUNDLENAME_COUPONCENTER						= "com.jd.lib.coupon";
	public static final String BUNDLENAME_SEARCH						= "com.jd.lib.search";
	public static final String BUNDLENAME_SCAN								= "com.jd.lib.scan";
	public static final String BUNDLENAME_BING								= "com.jd.lib.bing";
	public static final String BUNDLENAME_RANK								= "com.jd.lib.rank";
	public static final String BUNDLENAME_JSHOP							= "com.jd.lib.jshop";
	public static final String BUNDLENAME_MYCOUPON					= "com.jd.lib.mycoupon";
	public static final String BUNDLENAME_ORDERCENTER						= "com.jd.lib.ordercenter";
	public static final String BUNDLENAME_WORTHBUY						= "com.jd.lib.worthbuy";
	public static final String BUNDLENAME_COMMUNE							= "com.jd.lib.commune";
	public static final String BUNDLENAME_EVALUATECENTER						= "com.jd.lib.evaluatecenter";
	public static final String BUNDLENAME_LIVE								= "com.jd.lib.live";
	public static final String BUNDLENAME_MYBANKCARD						= "com.jd.lib.mybankcard";
	public static final String BUNDLENAME_AIRTICKET								= "com.jd.lib.airticket";
	public static final String BUNDLENAME_BROWSERHISTORY							= "com.jd.lib.browserhistory";
	public static final String BUNDLENAME_CHARGE									= "com.jd.lib.charge";
	public static final String BUNDLENAME_CATEGORY									= "com.jd.lib.category";
	public static final String BUNDLENAME_JSHOPCUSTOM								= "com.jd.lib.jshopcustom";
	public static final String BUNDLENAME_MYCALENDAR								= "com.jd.lib.mycalendar";
	public static final String BUNDLENAME_ADDRESS									= "com.jd.lib.address";
	public static final String BUNDLENAME_LIVEVERIFICATION									= "com.jd.lib.liveverification";
	public static final String BUNDLENAME_MYWALLET									= "com.jd.lib.mywallet";
	public static final String BUNDLENAME_VOICE									= "com.jd.lib.voice";
	public static final String BUNDLENAME_USERMANAGER								= "com.jd.lib.usermanager";



	// Update Bundle ID
	// meta
	public static final String BUNDLE_UPDATE_ID_JDSDK_EXTERNAL			= "jdsdkExternal";
	
	// community base
	public static final String BUNDLE_UPDATE_ID_JIMI							= "aura_jimi";
	/**
	 * Community-base IDs take an "aura_" prefix instead of repeating the package name, e.g.
	 * "aura_jdim" for "com.jd.mobiledd.sdk".
	 */
	public static final String BUNDLE_UPDATE_ID_DONGDONG					= "aura_jdim";
	public static final String BUNDLE_UPDATE_ID_DELIVERYSTAFF			= "aura_dstaf";

	// new jd module
	public static final String BUNDLE_UPDATE_ID_STORY						= "aura_story";
	/**
	 * From here on, each update ID equals the last segment of its package name, e.g. "coupon" for
	 * "com.jd.lib.coupon", even where the constant name differs (COUPONCENTER).
	 */
	public static final String BUNDLE_UPDATE_ID_MYSTREET						= "mystreet";
	public static final String BUNDLE_UPDATE_ID_FAVOURITIES						= "favourites";
	public static final String BUNDLE_UPDATE_ID_PRODUCTDETAIL						= "productdetail";
	public static final String BUNDLE_UPDATE_ID_QUANOTOR						= "quanotor";
	public static final String BUNDLE_UPDATE_ID_COUPONCENTER				= "coupon";
	public static final String BUNDLE_UPDATE_ID_SEARCH						= "search";
	public static final String BUNDLE_UPDATE_ID_SCAN								= "scan";
	public static final String BUNDLE_UPDATE_ID_BING								= "bing";
	public static final String BUNDLE_UPDATE_ID_RANK								= "rank";
	public static final String BUNDLE_UPDATE_ID_JSHOP							= "jshop";
	public static final String BUNDLE_UPDATE_ID_MYCOUPON					= "mycoupon";
	public static final String BUNDLE_UPDATE_ID_ORDERCENTER						= "ordercenter";
	public static final String BUNDLE_UPDATE_ID_WORTHBUY						= "worthbuy";
	public static final String BUNDLE_UPDATE_ID_COMMUNE						= "commune";
	public static final String BUNDLE_UPDATE_ID_EVALUATECENTER						= "evaluatecenter";
	public static final String BUNDLE_UPDATE_ID_LIVE								= "live";
	public static final String BUNDLE_UPDATE_ID_MYBANKCARD						= "mybankcard"; 
	public static final String BUNDLE_UPDATE_ID_AIRTICKET						= "airticket"; 
	public static final String BUNDLE_UPDATE_ID_BROWSERHISTORY						= "browserhistory";
	public static final String BUNDLE_UPDATE_ID_CHARGE							= "charge";
	public static final String BUNDLE_UPDATE_ID_CATEGORY						= "category";
	public static final String BUNDLE_UPDATE_ID_JSHOPCUSTOM					= "jshopcustom";
	public static final String BUNDLE_UPDATE_ID_MYCALENDAR						= "mycalendar";	
	public static final String BUNDLE_UPDATE_ID_ADDRESS							= "address";
	public static final String BUNDLE_UPDATE_ID_LIVEVERIFICATION							= "liveverification";
	public static final String BUNDLE_UPDATE_ID_MYWALLET							= "mywallet";
	public static final String BUNDLE_UPDATE_ID_VOICE								= "voice";
	public static final String BUNDLE_UPDATE_ID_USERMANAGER								= "usermanager";

	
	/**
	 * Ties one bundle's name, switch bit and update ID together so that addInfo can index all
	 * three in a single call.
	 */
	private static class BundleInfo
	{
		public String mName;
		public long switchMask;
		public String updateId;
		
		public BundleInfo (String name, long mask, String id)
		{
		 mName=name;
		 switchMask=mask;
		 updateId=id;
		}
	}
	
	/**
	 * Every entry in registration order, filled only by addInfo.
	 */
	private static List<BundleInfo> smAllBundleInfos = new ArrayList<BundleInfo>();
	/**
	 * With the IDs registered below, every key is unique, so no entry overwrites another.
	 */
	private static Map<String, String> smMapUpdateIDBundleNames	= new HashMap<String, String>();
	/**
	 * Keyed by the boxed mask. Lookups box their long argument the same way, and Long.equals
	 * compares by value.
	 */
	private static Map<Long, String> smMapSwitchMaskBundleName = new HashMap<Long, String>();
	private static Map<String, Long> smMapBundleNameSwitchMask = new HashMap<String, Long>();

	/**
	 * Java runs static initializers in textual order, so this block runs after the collections
	 * above are created. Moving it above those declarations would make addInfo meet null
	 * collections and fail class initialization.
	 */
	static 
		{ 
		    // Thirty-three entries follow. A bundle with no line here is found by none of the
		    // lookups, even if its constants exist.
		    addInfo(new BundleInfo(BUNDLENAME_JDSDK_EXTERNAL, MASK_AURA_SWITCH_JDSDK_EXTERNAL, BUNDLE_UPDATE_ID_JDSDK_EXTERNAL));
			addInfo(new BundleInfo(BUNDLENAME_JIMI, MASK_AURA_SWITCH_JIMI, BUNDLE_UPDATE_ID_JIMI));
			addInfo(new BundleInfo(BUNDLENAME_DONGDONG, MASK_AURA_SWITCH_DONGDONG, BUNDLE_UPDATE_ID_DONGDONG));
			addInfo(new BundleInfo(BUNDLENAME_DELIVERSTAFF, MASK_AURA_SWITCH_DELIVERSTAFF, BUNDLE_UPDATE_ID_DELIVERYSTAFF));
			addInfo(new BundleInfo(BUNDLENAME_STORY, MASK_AURA_SWITCH_STORY, BUNDLE_UPDATE_ID_STORY));
			addInfo(new BundleInfo(BUNDLENAME_MYSTREET,MASK_AURA_SWITCH_MYSTREET, BUNDLE_UPDATE_ID_MYSTREET));
			addInfo(new BundleInfo(BUNDLENAME_FAVOURITIES,MASK_AURA_SWITCH_FAVOURITIES, BUNDLE_UPDATE_ID_FAVOURITIES));
			addInfo(new BundleInfo(BUNDLENAME_PRODUCTDETAIL,MASK_AURA_SWITCH_PRODUCTDETAIL, BUNDLE_UPDATE_ID_PRODUCTDETAIL));
			addInfo(new BundleInfo(BUNDLENAME_QUANOTOR,MASK_AURA_SWITCH_QUANOTOR, BUNDLE_UPDATE_ID_QUANOTOR));
			addInfo(new BundleInfo(BUNDLENAME_COUPONCENTER,MASK_AURA_SWITCH_COUPONCENTER, BUNDLE_UPDATE_ID_COUPONCENTER));
			addInfo(new BundleInfo(BUNDLENAME_SEARCH,MASK_AURA_SWITCH_SEARCH, BUNDLE_UPDATE_ID_SEARCH));
			addInfo(new BundleInfo(BUNDLENAME_SCAN,MASK_AURA_SWITCH_SCAN, BUNDLE_UPDATE_ID_SCAN));
			addInfo(new BundleInfo(BUNDLENAME_BING,MASK_AURA_SWITCH_BING, BUNDLE_UPDATE_ID_BING));
			addInfo(new BundleInfo(BUNDLENAME_RANK,MASK_AURA_SWITCH_RANK, BUNDLE_UPDATE_ID_RANK));
			addInfo(new BundleInfo(BUNDLENAME_JSHOP,MASK_AURA_SWITCH_JSHOP, BUNDLE_UPDATE_ID_JSHOP));
			addInfo(new BundleInfo(BUNDLENAME_MYCOUPON,MASK_AURA_SWITCH_MYCOUPON, BUNDLE_UPDATE_ID_MYCOUPON));
			addInfo(new BundleInfo(BUNDLENAME_ORDERCENTER,MASK_AURA_SWITCH_ORDERCENTER, BUNDLE_UPDATE_ID_ORDERCENTER));
			addInfo(new BundleInfo(BUNDLENAME_WORTHBUY,MASK_AURA_SWITCH_WORTHBUY, BUNDLE_UPDATE_ID_WORTHBUY));
			addInfo(new BundleInfo(BUNDLENAME_COMMUNE,MASK_AURA_SWITCH_COMMUNE, BUNDLE_UPDATE_ID_COMMUNE));
			addInfo(new BundleInfo(BUNDLENAME_EVALUATECENTER,MASK_AURA_SWITCH_EVALUATECENTER, BUNDLE_UPDATE_ID_EVALUATECENTER));
			addInfo(new BundleInfo(BUNDLENAME_LIVE,MASK_AURA_SWITCH_LIVE, BUNDLE_UPDATE_ID_LIVE));
			addInfo(new BundleInfo(BUNDLENAME_MYBANKCARD,MASK_AURA_SWITCH_MYBANKCARD, BUNDLE_UPDATE_ID_MYBANKCARD));
			addInfo(new BundleInfo(BUNDLENAME_AIRTICKET,MASK_AURA_SWITCH_AIRTICKET, BUNDLE_UPDATE_ID_AIRTICKET));
			addInfo(new BundleInfo(BUNDLENAME_BROWSERHISTORY,MASK_AURA_SWITCH_BROWSERHISTORY, BUNDLE_UPDATE_ID_BROWSERHISTORY));
			addInfo(new BundleInfo(BUNDLENAME_CHARGE,MASK_AURA_SWITCH_CHARGE, BUNDLE_UPDATE_ID_CHARGE));
			addInfo(new BundleInfo(BUNDLENAME_CATEGORY,MASK_AURA_SWITCH_CATEGORY, BUNDLE_UPDATE_ID_CATEGORY));
			addInfo(new BundleInfo(BUNDLENAME_JSHOPCUSTOM,MASK_AURA_SWITCH_JSHOPCUSTOM, BUNDLE_UPDATE_ID_JSHOPCUSTOM));
			addInfo(new BundleInfo(BUNDLENAME_MYCALENDAR,MASK_AURA_SWITCH_MYCALENDAR, BUNDLE_UPDATE_ID_MYCALENDAR));
			addInfo(new BundleInfo(BUNDLENAME_ADDRESS,MASK_AURA_SWITCH_ADDRESS, BUNDLE_UPDATE_ID_ADDRESS));
			addInfo(new BundleInfo(BUNDLENAME_LIVEVERIFICATION,MASK_AURA_SWITCH_LIVEVERIFICATION, BUNDLE_UPDATE_ID_LIVEVERIFICATION));
			addInfo(new BundleInfo(BUNDLENAME_MYWALLET,MASK_AURA_SWITCH_MYWALLET, BUNDLE_UPDATE_ID_MYWALLET));
			addInfo(new BundleInfo(BUNDLENAME_VOICE,MASK_AURA_SWITCH_VOICE, BUNDLE_UPDATE_ID_VOICE));
			addInfo(new BundleInfo(BUNDLENAME_USERMANAGER,MASK_AURA_SWITCH_USERMANAGER, BUNDLE_UPDATE_ID_USERMANAGER));
		} 
	
	/**
	 * HashMap.put replaces an earlier value under the same key. Registering a duplicate ID, mask
	 * or name would therefore leave both entries in the list but only the later one in the
	 * affected map.
	 */
	private static void addInfo(BundleInfo info) {
		smAllBundleInfos.add(info);
		smMapUpdateIDBundleNames.put(info.updateId, info.mName);
		smMapSwitchMaskBundleName.put(info.switchMask, info.mName);
		smMapBundleNameSwitchMask.put(info.mName, info.switchMask);
	}

	/**
	 * Example: "scan" gives "com.jd.lib.scan". An unknown ID, or null, gives null, since
	 * HashMap.get accepts a null key.
	 */
	public static String getBundleNameFromUpdateID(String id)
	{
		if (smMapUpdateIDBundleNames == null)
		{
			return null;
		}
		
		return smMapUpdateIDBundleNames.get(id);
	}

	/**
	 * Returns the map's live key view, not a copy. Its iteration order does not follow
	 * registration order, and removing a key through it also removes that mapping from the map.
	 */
	public static Set<String> getUpdateIDKeySet()
	{
		return smMapUpdateIDBundleNames.keySet();
	}

	/**
	 * Only an exact single mask matches, e.g. 0x800 gives "com.jd.lib.scan". A combined word such
	 * as 0x6 (JIMI plus DONGDONG) or 0 gives null. Since MASK_AURA_SWITCH_TOTAL shares the value
	 * 1, passing it returns the external bundle's name.
	 */
	public static String getBundleNameFromSwitchMask(long mask)
	{
		if (smMapSwitchMaskBundleName == null)
		{
			return null;
		}
		
		return smMapSwitchMaskBundleName.get(mask);
	}
	
	/**
	 * The switch mask of the bundle updated under this numeric id; 0 when none is registered.
	 */
	public static long getSwitchMaskFromBundleId(int bundleId)
	{
		// The id becomes its decimal text, e.g. 7 becomes "7", and is looked up as an update ID. A
		// miss yields a null name, which the name lookup turns into 0.
		return getSwitchMaskFromBundleName(getBundleNameFromUpdateID(String.valueOf(bundleId)));
	}

	/**
	 * Example: "com.jd.lib.search" gives 0x400. A null or unknown name leaves the result at 0,
	 * which equals SWITCH_MIN_VALUE and is the mask of no registered bundle.
	 */
	public static long getSwitchMaskFromBundleName(String bundleName)
	{
		long result = 0;
		
		if (smMapBundleNameSwitchMask != null)
		{
			if (smMapBundleNameSwitchMask.containsKey(bundleName) == true)
			{
				Long mask = smMapBundleNameSwitchMask.get(bundleName);
				
				// Guards the unboxing of the Long into the long result, which would throw on null.
				if (mask != null)
				{
					result = mask;
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * Builds a new, empty array on every call. Callers get no bundle names and can change the
	 * array without affecting later calls.
	 */
	public static String[] getAutoBundles() 
			{
				String[] bundles = new String[]{
				};
				return bundles;
			}

}
