// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.io.encoding;

import java.nio.charset.Charset;

public enum JcEEncoding {
	UTF_8("UTF-8"),
	WINDOWS_1252_WESTERN("windows-1252");

	private final String mName;

	private JcEEncoding(String pName) {
		mName = pName;
	}
	public Charset to() {
		return Charset.forName(mName);
	}
}
