/*
 * Answers whether a bundle is open (1), degraded (2) or in maintenance (3). A SwitchState stored
 * in the bundleSwitches map for that bundle name takes precedence. Otherwise the state is derived
 * from the bundle's switch mask and the "bundleDegradeSwitch" preference string. A separate static
 * check reads the "nav2WebSwitch" preference to decide whether falling back to web pages is
 * enabled.
 */
package com.weltetia.common.navutils;

import android.text.TextUtils;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;

import java.util.HashMap;
import java.util.Map;

/**
 * bundle开关状态管理类
 */
public final class BundleSwitchManager {
    /** 开关状态集合实例 */
    private Map<String, SwitchState> bundleSwitches = new HashMap<String, SwitchState>();
	private static BundleSwitchManager instance;

	private BundleSwitchManager() {};

    /**
     * 单例获取开关管理类
     */
    public static BundleSwitchManager getInstance(){
        // The instance is created on the first call and reused afterwards, so the bundleSwitches
        // map is shared by all callers.
        if(instance == null)
        {
        	instance = new BundleSwitchManager();
        }
        return instance;
    }
    
    /**
     * 判断bundle 是否处于降级状态
     * @param bundleName bundle名称
     * @return 是否降级
     */
    public final boolean isBundleDegraded(String bundleName){
    	boolean result = false;
    	SwitchState switchMask = null;
        // A stored SwitchState wins over the preference-derived value, so a state held in the map
        // overrides the configuration string.
        if (bundleSwitches.containsKey(bundleName)){
        	switchMask = bundleSwitches.get(bundleName);
        	if(switchMask.getSwitchState() == 2){
        		result = true;
        	}
        }
        else{
        	// Without a stored state, any value other than 2 from the configuration, including the
        	// default 1, reports "not degraded".
        	int mask = getSwitchMask(bundleName);
        	if(mask == 2){
        		result = true;
        	}
        	
        }
        return result;
    }
    /**
     * 判断bundle是否在维护状态
     * @param bundleName bundle名称
     * @return 是否在维护状态
     */
    public final boolean isBundleMaintenance(String bundleName){
		boolean result = false;
		SwitchState switchMask = null;
    	
		if (bundleSwitches.containsKey(bundleName)) {
			switchMask = bundleSwitches.get(bundleName);

			if (switchMask.getSwitchState() == 3) {
				result = true;
			}
		} else {
			int mask = getSwitchMask(bundleName);
	    	if(mask == 3){
	    		result = true;
	    	}
	    	
		}
        return result;
    }
    /**
     * 判断bundle是否处于开启状态
     * @param bundleName bundle名称
     * @return 是否开启
     */
    public final boolean isBundleOpen(String bundleName){
    	boolean result = false;
        if (bundleSwitches.containsKey(bundleName)){
        	SwitchState switchMask = bundleSwitches.get(bundleName);
        	if(switchMask.getSwitchState() == 1){
        		result = true;
        	}
        }
        else{
        	// The same lookup as the degraded and maintenance checks, matched against 1. A bundle
        	// that cannot be resolved still defaults to 1 and counts as open.
        	int mask = getSwitchMask(bundleName);
	    	if(mask == 1){
	    		result = true;
	    	}
	    	
        }
        return result;
    }

    
    /**
     * 获取Bundle的降级开关
     * @param bundleName bundle名称
     * @return 降级开关
     */
    public final int getSwitchMask(String bundleName){
		int switchState = 1;
		switchState = computeDegradeSwitch(AuraBundleInfos.getSwitchMaskFromBundleName(bundleName));
		return switchState;
	}

    /**
     * 计算降级开关：按bundle开关掩码的二进制位数，取配置字符串中对应位置的开关值，默认1
     * @param iSwitch2 根据bundle 信息获得的switch
     * @return 开关状态
     */
    private int computeDegradeSwitch(long iSwitch2) {
        String  mSwitch = ConfigUtil.getStringFromPreference("bundleDegradeSwitch");

        int     switchStatus   = 1 ;
        // The length of the mask's binary form picks the character in the config string. For
        // example, mask 4 gives "100" (length 3), so charAt(2) is read, and config "1121" gives 2
        // (degraded). Mask 0 gives "0", so charAt(0) is read.
        String  switchStatus2  = Long.toBinaryString(iSwitch2) ;

        // An unset config string, or one shorter than the binary mask (for example "11" against
        // "100"), leaves the bundle open.
        if(TextUtils.isEmpty(mSwitch) || (mSwitch.length()<switchStatus2.length())){
            //降级开关未保存 或者Native层配置开关位数不足
            switchStatus = 1 ;
        } else {
            try {
                // Only one character is parsed. A non-digit such as 'x' throws and is caught
                // below, resetting the state to 1.
                switchStatus = Integer.parseInt(String.valueOf(mSwitch.charAt(switchStatus2.length()-1)));
            } catch (Exception e){
                e.printStackTrace();
                switchStatus = 1 ;
            }
        }
        return switchStatus ;
    }

	/**
	 * 判断是否打开 web降级方案开关,默认为true,打开
	 * @return
	 */
	public static boolean isNav2WebEnabled() {
		String nav2WebSwitch = ConfigUtil.getStringFromPreference("nav2WebSwitch");
		int nav2WebSwitchInt = 1;
		// An unset preference keeps the default 1. An unparsable value is logged and also keeps 1.
		if (!TextUtils.isEmpty(nav2WebSwitch)) {
			try {
				nav2WebSwitchInt = Integer.parseInt(nav2WebSwitch);//表示是否打开 web降级方案开关,默认为true,打开
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only the exact value 1 enables web fallback. Values such as 0 or 2 disable it.
		return nav2WebSwitchInt == 1 ? true : false;
	}
}
