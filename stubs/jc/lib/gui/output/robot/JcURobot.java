// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.output.robot;

import java.awt.Toolkit;

import jc.lib.lang.thread.JcUThread;

public class JcURobot {
	/**
	 * pCount system beeps, a short pause apart so that each is heard.
	 */
	public static void beep(int pCount) {
		for (int i = 0; i < pCount; i++) {
			Toolkit.getDefaultToolkit().beep();
			JcUThread.sleep(200);
		}
	}
}
