/*
 * Reads the city store: lists cities or checks for one, per flag.
 */
package com.weltetia.common.jdtravel.citylist;

import java.util.List;

interface CityReader extends CityService 
{
    public abstract List<City2> getCities(boolean flag);

    public abstract boolean containsCity(boolean flag, City2 city2);
}
