package com.weltetia.common.movie.utils;

import android.support.v4.app.Fragment;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.movie.models.City;

import java.util.ArrayList;

/**
 * 当前的城市、用户id(pin)
 *
 */
public final class MovieCityState {
  private static City selectedCity = null;
  private static City secondaryCity = null;
  private static ArrayList<CityChangeListener> selectedCityListeners = new ArrayList<CityChangeListener>();
  private static ArrayList<CityChangeListener> secondaryCityListeners = new ArrayList<CityChangeListener>();
  public static double longitude = 115.863;
  public static double latitude = 39.727;
	public static long jingdouCount = 0;
  public static String lastKeyword = "";
  private static String pin = "";
  public static Fragment fragment = null;
  public static String pageId = null;
  /** "order" when the movie pages were opened for the ticket orders */
  public static String pageType = "";
  /** true: the movie tab opens the movie list; false: the cinema list */
  public static boolean movieMode = true;
  /** the React movie home page (the recommend tab) can be shown */
  public static boolean reactHomeAvailable = false;
  public static boolean cityAutoRefreshEnabled = true;
  public static boolean locationAutoRefreshEnabled = true;
  /** true once the movie activity is destroyed, until init() starts a new session */
  public static boolean destroyed = false;
	
  /**
   * Never returns null. A default is created on first read, and again after
   * setSecondaryCity(null).
   */
  public static City getSecondaryCity() {
    if (secondaryCity == null) {
      secondaryCity = new City(36, "b", "北京", 1);
    }
    return secondaryCity;
  }

  /**
   * 获取用户选择的城市
   */
  public static City getSelectedCity() {
    if (selectedCity == null) {
      selectedCity = new City(11, "b", "北京", 1);
    }
    return selectedCity;
  }

  /**
   * Listeners fire only for a non-null city. They run on the caller's thread in registration
   * order. A listener added twice is called twice.
   */
  public static void setSecondaryCity(City city) {
    secondaryCity = city;
    if (secondaryCity != null && secondaryCityListeners != null && !secondaryCityListeners.isEmpty()) {
      for (CityChangeListener l : secondaryCityListeners) {
        l.onCityChanged();
      }
    }
  }

  /**
   * Setting null notifies no one, and the next getSelectedCity() returns the default again.
   */
  public static void setSelectedCity(City city) {
    selectedCity = city;
    if (selectedCity != null && selectedCityListeners != null && !selectedCityListeners.isEmpty()) {
      for (CityChangeListener l : selectedCityListeners) {
        l.onCityChanged();
      }
    }
  }

  public static void addSelectedCityListener(CityChangeListener l) {
    selectedCityListeners.add(l);
  }

  public static void addSecondaryCityListener(CityChangeListener l) {
    secondaryCityListeners.add(l);
  }

  public static void clearSelectedCityListeners() {
    selectedCityListeners.clear();
  }

  public static void clearSecondaryCityListeners() {
    secondaryCityListeners.clear();
  }

  /**
   * A blank or null cached pin is looked up again on every call. On an exception the stored pin is
   * left unchanged and "" is returned.
   */
  public static String getPin() {
    if (!StringDateUtils.isEmpty(pin)) {
      return pin;
    } else {
      try {
        pin = LoginUserBase.getLoginUserName();
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
      return pin;
    }
  }
  
  /**
   * Starts a session of the movie pages: what a destroyed session left is dropped first.
   */
  public static void init() {
    if (destroyed) {
      reset();
      destroyed = false;
    }
  }

  /**
   * Drops the session's values: the secondary (show) city with its listeners and the page values.
   */
  public static void reset() {
    secondaryCity = null;
    secondaryCityListeners.clear();
    jingdouCount = 0;
    lastKeyword = "";
    pageType = "";
    pageId = null;
  }

  public static void setPin(String pinTemp){
    pin = pinTemp;
  }
}
