// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j.logger;

import java.util.List;
import java.util.Locale;

/**
 * The ICMP stand-in's own messages go to stderr when at or above the set level.
 */
public class PrintStreamLogger {
	private static final List<String> LEVELS = List.of("DEBUG", "INFO", "WARN", "ERROR");
	private static volatile int sLevel = LEVELS.indexOf("INFO");

	public static void setLogLevel(String pLevel) {
		sLevel = LEVELS.indexOf(pLevel.toUpperCase(Locale.ROOT));
	}
	public static void log(String pLevel, String pMessage) {
		if (LEVELS.indexOf(pLevel) >= sLevel) System.err.println("icmp4j " + pLevel + ": " + pMessage);
	}
}
