/*
 * Write side of the city store: bulk and single inserts, clearing a table and trimming
 * placeholders, each chosen by a boolean flag.
 */
package com.weltetia.common.jdtravel.citylist;

import java.util.List;

public abstract interface CityWriter extends CityService
{
  public abstract boolean insertCities(boolean paramBoolean, List<City2> paramList);

  public abstract boolean insertCity(boolean paramBoolean, City2 paramCity);

  public abstract boolean deleteAll(boolean paramBoolean);
  
  public abstract void updateCityCount(boolean paramBoolean, int countSize);
}
