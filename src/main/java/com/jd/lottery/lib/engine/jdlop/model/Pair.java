/*
 * Immutable pair of two objects that compares by value, so it can serve as a key in hash-based
 * collections.
 */
package com.jd.lottery.lib.engine.jdlop.model;

public class Pair {

	public final Object first;

	public final Object second;

	public Pair(final Object first, final Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof Pair)) {
			return false;
		}
		try {
			final Pair pair = (Pair) other;
			// Null-aware comparison: two null members count as equal, and otherwise equals of this
			// side's member decides.
			return (first == null ? pair.first == null : first.equals(pair.first))
					&& (second == null ? pair.second == null : second.equals(pair.second));
		} catch (final ClassCastException e) {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Combines both hashes; for example two null members give (0 + 527) * 31 + 0 = 16337.
		return ((first == null ? 0 : first.hashCode()) + 17 * 31) * 31 + (second == null ? 0 : second.hashCode());
	}

	public static Pair create(final Object first, final Object second) {
		return new Pair(first, second);
	}
}
