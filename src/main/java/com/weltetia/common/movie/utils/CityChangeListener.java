/*
 * Callback that MovieCityState runs after a non-null city is set.
 */
package com.weltetia.common.movie.utils;

public interface CityChangeListener {

  void onCityChanged();
}
