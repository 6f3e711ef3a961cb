// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.java.environment;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class JcEnvironmentDesktop {
	/**
	 * Opens the file with the desktop's default application.
	 */
	public static void openWithDefaultApp(String pFileName) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			throw new IOException("No desktop application to open " + pFileName);
		}
		Desktop.getDesktop().open(new File(pFileName));
	}
}
