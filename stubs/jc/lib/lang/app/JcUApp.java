// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.lang.app;

public class JcUApp {
	private static Class<?> sMainClass;

	/**
	 * Remembers the calling class as the app's main class.
	 */
	public static void init() {
		sMainClass = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
	}

	/**
	 * Title, version and release state from the main class's JcAppInfo, e.g. "JC NetStat 2.1.3 BETA".
	 */
	public static String getDefaultDialogTitle() {
		final JcAppInfo info = sMainClass.getAnnotation(JcAppInfo.class);
		return info.aTitle() + " " + info.bVMjr() + "." + info.cVMnr() + "." + info.dVSec() + " " + info.eVState();
	}
}
