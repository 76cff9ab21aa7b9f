/*
 * Implements the city history service by delegating to the CityReader and CityWriter services
 * fetched from the attached ServiceFactory. attach must run before the write methods do any work.
 * Until then they log and return false or do nothing. Reads go straight to CityReader; every write
 * goes through CityWriter.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.util.List;

final class CityHistoryServiceImpl implements ServiceAware, CityHistoryService {
	private ServiceFactory factory = null;

	CityHistoryServiceImpl() {
		super();
	}

	@Override
	public final List<City2> getCities(boolean isInternational) {
		return ((CityReader) factory.getService(CityReader.class)).getCities(isInternational);
	}
	
	/* 
	 * 删除所有城市，并插入最新的城市数据
	 */
	@Override
	public final boolean addCities(boolean isInternational, List<City2> cities) {
		boolean result = false;
		// Returns false when no factory is attached, no writer is registered, or the list is null.
		if (factory == null) {
			Log.e("AlbumManager", "addAlbum null factory");
		} else {
			CityWriter writer = (CityWriter) factory.getService(CityWriter.class);
			if (writer != null) {
				if (cities != null) {
					// Old rows are removed before the insert, so the call replaces the stored set;
					// a null list leaves the stored rows untouched.
					writer.deleteAll(isInternational);
					result = writer.insertCities(isInternational,cities);
				} 
			}
		}
		return result;
	}

	@Override
	public final void attach(ServiceFactory factory) {
		this.factory = factory;
	}

	@Override
	public void setContext(Context context) {

	}

	@Override
	public void onDestory() {

	}

	@Override
	public boolean addCity(boolean isInternational, City2 city) {
		if (factory == null) {
			Log.e("AlbumManager", "addTask null factory");
			return false;
		} else {
			CityWriter writer = (CityWriter) factory.getService(CityWriter.class);
			// A null city returns false without touching the writer.
			return city != null ? writer.insertCity(isInternational,city) : false;
		}
	}

	@Override
	public void deleteHistory(boolean isInternational, int count) {
		if (factory == null) {
			Log.e("AlbumManager", "deleteHistoryCity null factory");
		} else {
			CityWriter writer = (CityWriter) factory.getService(CityWriter.class);
			// count is passed to the writer unchanged; CityPickListener calls this with 3 after
			// each pick.
			writer.updateCityCount(isInternational,count);
		}
	}

}
