/*
 * Contract for the stored city history, kept as separate domestic and international sets chosen by
 * the isInternational flag on every method.
 */
package com.weltetia.common.jdtravel.citylist;

import java.util.List;

public interface CityHistoryService extends CityService {

	public boolean addCity(boolean isInternational, City2 city);//插入历史城市

	public boolean addCities(boolean isInternational, List<City2> citys);
	
	public List<City2> getCities(boolean isInternational);
	
	public void deleteHistory(boolean isInternational, int count);//删除历史城市
}
