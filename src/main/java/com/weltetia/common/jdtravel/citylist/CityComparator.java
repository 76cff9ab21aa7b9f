/*
 * Orders City2 objects by firstLetter alone with String.compareTo, so a sort groups cities by
 * their initial.
 */
package com.weltetia.common.jdtravel.citylist;

import java.util.Comparator;

public final class CityComparator implements Comparator 
{
	public final int compare(Object obj1, Object obj2) {
		City2 one = null;
		City2 two = null;
		// Any pair that is not two City2 objects compares as equal.
		if(obj1 instanceof City2 && obj2 instanceof City2) {
			one = (City2)obj1;
            two = (City2)obj2;
            return one.firstLetter.compareTo(two.firstLetter);
        } else
        {
            return 0;
        }
    }

}
