/*
 * Declares the app's metadata, and its static block starts the app helpers, checks for updates and
 * limits icmp4j logging to errors before main opens the main window.
 */
package jc.io.net.netstat2;

import jc.io.net.netstat2.gui.MainWindow;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;

import org.icmp4j.logger.PrintStreamLogger;

@JcAppInfo(aTitle = "JC NetStat",
		bVMjr = 2,
		cVMnr = 1,
		dVSec = 3,
		eVState = JcEAppReleaseState.BETA,
		fRelYr = 2024,
		gRelMth = 4,
		hRelDy = 28
		)
public class JcNetStat2 {
	static {
		// The static initializer runs once, when the class loads, which is before main, so this
		// setup is done before any window or pinger exists.
		JcUApp.init();
		JcSmallUpdateChecker.checkForUpdate(true);
		PrintStreamLogger.setLogLevel("ERROR");
	}
	public static void main(String[] args) {
		new MainWindow().setVisible(true);
	}
	
}
