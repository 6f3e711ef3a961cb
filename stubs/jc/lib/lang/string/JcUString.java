// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.lang.string;

public class JcUString {
	/**
	 * The text before the first pMarker, or all of pString when it has none.
	 */
	public static String _left(String pString, String pMarker) {
		final int index = pString.indexOf(pMarker);
		return index < 0 ? pString : pString.substring(0, index);
	}

	/**
	 * The text between the first pStart and the next pEnd after it, or null when either is missing.
	 */
	public static String _between(String pString, String pStart, String pEnd) {
		final int start = pString.indexOf(pStart);
		if (start < 0) return null;
		final int end = pString.indexOf(pEnd, start + pStart.length());
		if (end < 0) return null;
		return pString.substring(start + pStart.length(), end);
	}

	/**
	 * False for null, blank text and "-", the text that removes a value.
	 */
	public static boolean _isValidStr(String pString) {
		return pString != null && !pString.isBlank() && !pString.trim().equals("-");
	}
}
