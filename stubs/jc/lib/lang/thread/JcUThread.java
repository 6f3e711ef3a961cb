// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.lang.thread;

public class JcUThread {
	public static Thread startDaemonThread(Class<?> pOwner, Runnable pRunnable) {
		return startDaemonThread(pOwner.getSimpleName(), pRunnable);
	}
	public static Thread startDaemonThread(String pName, Runnable pRunnable) {
		final Thread thread = new Thread(pRunnable, pName);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/**
	 * Returns early, without throwing, when the thread is interrupted.
	 */
	public static void sleep(int pMs) {
		try {
			Thread.sleep(pMs);
		} catch (final InterruptedException e) {
			// woken on purpose, e.g. by a dispose
		}
	}
}
