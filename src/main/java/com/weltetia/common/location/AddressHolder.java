/*
 * Holds a process-wide address in two static slots: a user address stamped with type -1, and a
 * default address of type 1 built from a temporary location. getUserAddress prefers the user
 * address, then the default. If neither is set, it creates a type 1 default with an empty where.
 */
package com.weltetia.common.location;

import com.weltetia.common.entity.UserAddress;

/**
 * 地址信息控制变量
 */
public final class AddressHolder {
	 private static UserAddress userAddress = null;
	 private static UserAddress defaultAddress = null;

   public static void setTempLocation(String wehere , double longitudeDB , double latitudeDB , int coordType) {
        defaultAddress = new UserAddress();
        defaultAddress.setAddressType(1);
        defaultAddress.setWhere(wehere);
        defaultAddress.setLongitudeDB(longitudeDB);
        defaultAddress.setLatitudeDB(latitudeDB);
        defaultAddress.setCoordType(coordType);
   }
   public static void setUserAddress(UserAddress address) {
       userAddress = address;
       // Passing null clears the user address, so the getter falls back to the default.
       if(userAddress != null) {
           userAddress.setAddressType(-1);
       }
   }
   public static synchronized UserAddress  getUserAddress() {
   		   if(userAddress != null) {
                   return userAddress;
           }else if(defaultAddress != null){
        	   	   return defaultAddress;
           }
           defaultAddress  = new UserAddress();
           defaultAddress.setAddressType(1);
           defaultAddress.setWhere("");
           return defaultAddress;
   }

}
