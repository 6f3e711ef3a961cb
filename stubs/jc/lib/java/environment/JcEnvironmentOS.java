// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.java.environment;

import java.util.Locale;

public class JcEnvironmentOS {
	/**
	 * The group of the OS named by the system property os.name.
	 */
	public static JcEOperatingSystem getOs() {
		final String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		if (name.startsWith("windows")) return JcEOperatingSystem.Windows;
		if (name.startsWith("mac")) return JcEOperatingSystem.Mac_OS_X_Server;
		for (final String unix : new String[] { "linux", "unix", "bsd", "sunos", "solaris", "aix", "hp-ux" }) {
			if (name.contains(unix)) return JcEOperatingSystem.Unix;
		}
		return JcEOperatingSystem.Other;
	}
	public static boolean isWindows() {
		return getOs() == JcEOperatingSystem.Windows;
	}
}
