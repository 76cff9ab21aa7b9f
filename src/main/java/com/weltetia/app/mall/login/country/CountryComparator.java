/*
 * Orders CountryModel entries by their sortLetters string, with "@" always placed first and "#"
 * always last.
 */
package com.weltetia.app.mall.login.country;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountryModel>
{
	@Override
	public int compare(CountryModel o1, CountryModel o2) {
		return compareSortLetters(o1, o2); 
	}
	
	// "@" sorts before every other letter, "#" after every other letter
	public int compareSortLetters(CountryModel o1, CountryModel o2){
		// Equal letters return 0 first, so a pair of "@" or a pair of "#" never reaches the
		// special cases; "A" against "C" falls through to compareTo and gives -2.
		if (o1.sortLetters.equals(o2.sortLetters)) return 0;
		if (o1.sortLetters.equals("@")|| o2.sortLetters.equals("#")) return -1;
		else if (o1.sortLetters.equals("#")|| o2.sortLetters.equals("@")) return 1;
		else{
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}
}
