// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib;

import java.util.function.Supplier;

public class Jc {
	/**
	 * The supplier's value, or pDefault when the supplier throws or gives null.
	 */
	public static <T> T safe(Supplier<T> pSupplier, T pDefault) {
		try {
			final T value = pSupplier.get();
			return value == null ? pDefault : value;
		} catch (final Exception e) {
			return pDefault;
		}
	}
}
