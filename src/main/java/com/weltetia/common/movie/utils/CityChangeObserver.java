/*
 * Declares one no-argument callback, onCityChanged, for city-change notification.
 */
package com.weltetia.common.movie.utils;

public interface CityChangeObserver {

  void onCityChanged();
}
