// Stand-in for the maker's update server and its client (jc.lib), written from this project's calls.
// It only reads the newest version as text from the URL in the system property "jc.update.url"
// (a file: URL, or an http URL on localhost) and tells the user; it never downloads or installs.
package jc.lib.io.files.smallupdater;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;

import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.thread.JcUThread;

public class JcSmallUpdateChecker {
	public static final String URL_PROPERTY = "jc.update.url";

	/**
	 * Compares the version at the URL with the calling app's JcAppInfo version. No property, no check.
	 * pInBackground runs the check on a daemon thread.
	 */
	public static void checkForUpdate(boolean pInBackground) {
		final Class<?> app = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		final String url = System.getProperty(URL_PROPERTY);
		if (url == null) return;
		if (pInBackground)	JcUThread.startDaemonThread(JcSmallUpdateChecker.class, () -> check(app, url));
		else				check(app, url);
	}

	private static void check(Class<?> pApp, String pUrl) {
		final JcAppInfo info = pApp.getAnnotation(JcAppInfo.class);
		final int[] running = { info.bVMjr(), info.cVMnr(), info.dVSec() };
		try (InputStream in = new URL(pUrl).openStream()) {
			final String newest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			if (!isNewer(newest.split("\\."), running)) {
				System.out.println(info.aTitle() + " " + newest + " is up to date.");
				return;
			}
			final String message = "A newer version of " + info.aTitle() + " is available: " + newest
					+ " (running " + running[0] + "." + running[1] + "." + running[2] + ")";
			System.out.println(message);
			JOptionPane.showMessageDialog(null, message, info.aTitle(), JOptionPane.INFORMATION_MESSAGE);
		} catch (final IOException | RuntimeException e) {
			System.err.println("Update check failed: " + e);
		}
	}

	private static boolean isNewer(String[] pNewest, int[] pRunning) {
		for (int i = 0; i < Math.max(pNewest.length, pRunning.length); i++) {
			final int newest = i < pNewest.length ? Integer.parseInt(pNewest[i].trim()) : 0;
			final int running = i < pRunning.length ? pRunning[i] : 0;
			if (newest != running) return newest > running;
		}
		return false;
	}
}
