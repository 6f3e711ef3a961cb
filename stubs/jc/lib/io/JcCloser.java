// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.io;

import java.io.Closeable;
import java.io.IOException;

public class JcCloser {
	public static void closeSilently(Closeable pCloseable) {
		if (pCloseable == null) return;
		try {
			pCloseable.close();
		} catch (final IOException e) {
			// closing quietly is the point
		}
	}
}
