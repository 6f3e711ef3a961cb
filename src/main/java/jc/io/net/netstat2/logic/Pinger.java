/*
 * Wraps one ping target. Its settings (delay, host, timeout, tag, logging and alert window) are
 * stored in Preferences under keys prefixed "pinger-<index>-" and read back from them. The
 * constructor builds a JnaPinger, which starts pinging at once on its own daemon thread. Every
 * event from that inner pinger is fired again on this object's EVENT and counted in the work
 * counter shown by toString. Ping, status and last error are read from the inner pinger, and
 * stop() ends its loop and closes the logger when logging is on.
 */
package jc.io.net.netstat2.logic;

import java.io.IOException;
import java.util.prefs.Preferences;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.impl.AbstractPinger;
import jc.io.net.netstat2.logic.impl.jna.JnaPinger;
import jc.io.net.netstat2.util.PingerLogger;
import jc.io.net.netstat2.util.WorkCounter;
import jc.lib.Jc;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;

public class Pinger {

	public static interface IPingerListener {
		void iPingerListener_update(Pinger pPinger, float pPing);
		void iPingerListener_exception(Pinger pPinger, Exception pEx);
	}
	
	/**
	 * Event fired on every ping update!
	 */
	public final JcEvent<Pinger> EVENT = new JcEvent<>();
	
	/**
	 * Incremented once per inner event, including the one JnaPinger fires before its first ping.
	 */
	private final WorkCounter mWorkCounter = new WorkCounter();
	private final int mDelayMs;
	private final String mHost;
	private final int mMaxTimeoutMs;
	private final String mTag;
	private final boolean mLogData;
	private final PingerLogger mLogger;
	private final String mPingTextResponse	= null;
	private final AbstractPinger mPinger;
	private final			boolean		mUseAlertWindow;
	final public static 	float 		INVALID_PING 	= Float.MIN_VALUE;
	public static final 	String 		PREFIX 			= "pinger-";


	/**
	 * Keys are "pinger-<index>-" plus a name, so for index 2 the host is read from
	 * "pinger-2-host". A missing key falls back to the default given beside it, and the pinger
	 * returned is already running.
	 */
	public static Pinger loadPinger(Preferences pPrefs, int pIndex) throws IOException {
		final String prefix 		= PREFIX + pIndex + "-";

		// load data off prefs
		final int delay 			= pPrefs.getInt		(prefix + "delay",		1000);
		final String host 			= pPrefs.get		(prefix + "host",		"heise.de");
		final int timeout 			= pPrefs.getInt		(prefix + "timeout",	1000);
		final String tag 			= pPrefs.get		(prefix + "tag",		"heise.de xXx");
		final boolean log 			= pPrefs.getBoolean	(prefix + "log",		false);
		final boolean alertWindow	= pPrefs.getBoolean	(prefix + "alertWindow",	false);

		return new Pinger(delay, host, timeout, tag, log, alertWindow);
	}
	
	/**
	 * Writes the same six keys that loadPinger reads, so a key renamed here must also be renamed
	 * there. A missing tag is saved as "", which loads as a pinger without a tag.
	 */
	public static void savePinger(Preferences pPrefs, int pIndex, Pinger pPinger) {
		System.out.println("Pinger.savePinger() saving " + pPinger.getHost());
		final String prefix 	= PREFIX + pIndex + "-";

		// save data to prefs
		pPrefs.putInt		(prefix + "delay", 				pPinger.mDelayMs);
		pPrefs.put			(prefix + "host", 				pPinger.mHost);
		pPrefs.putInt		(prefix + "timeout", 			pPinger.mMaxTimeoutMs);
		pPrefs.put			(prefix + "tag", 				Jc.safe(() -> pPinger.mTag, ""));
		pPrefs.putBoolean	(prefix + "log", 				pPinger.mLogData);
		pPrefs.putBoolean	(prefix + "alertWindow",		pPinger.mUseAlertWindow);
	}
	
	
	public Pinger(int pDelayMs, String pHost, int pMaxTimeoutMs, String pTag, boolean pLog, boolean pUseAlertWindow) throws IOException {
		mDelayMs 				= pDelayMs;
		mHost 					= pHost;
		mMaxTimeoutMs 			= pMaxTimeoutMs;
		mTag 					= pTag;
		mLogData 				= pLog;
		mUseAlertWindow 		= pUseAlertWindow;
		// The logger exists only when logging is on, so stop() and any caller of getLogger() must
		// allow for null.
		mLogger 				= mLogData ? new PingerLogger(this) : null;

		// The inner pinger starts its thread inside its own constructor, so it may already be
		// running while the listeners below are added.
		mPinger = createPinger();
		mPinger.EVENT.addListener(p -> EVENT.trigger(this));
		mPinger.EVENT.addListener(p -> mWorkCounter.inc());
	}

	public Pinger() throws IOException {
		this(1000, "127.0.0.1", 1000, null, false, false);

	}

	public void stop() {
		mPinger.stop();
		if (mLogger != null) mLogger.close();
	}


	public String getHost() {
		return mHost;
	}

	public float getPing() {
		return mPinger.getPing();
	}
	
	public String getReturn() {
		return mPingTextResponse;
	}

	public Exception getLastException() {
		return mPinger.getError();
	}

	public AbstractPinger getPinger() {
		return mPinger;
	}

	public String getTag() {
		return mTag;
	}

	public String getInterpretedTag() {
		// A tag that JcUString._isValidStr rejects falls back to the host, so the display name
		// comes from the host instead.
		return JcUString._isValidStr(mTag) ? mTag : mHost;
	}

	public PingerLogger getLogger() {
		return mLogger;
	}
	public int getDelayMs() {
		return mDelayMs;
	}
	public int getMaxTimeoutMs() {
		return mMaxTimeoutMs;
	}
	public boolean getLogData() {
		return mLogData;
	}

	public boolean getUseAlertWindow() {
		return mUseAlertWindow;
		
	}

	/**
	 * Only a finished successful ping counts as reachable: a failed ping, or none yet, does not.
	 */
	public boolean isReachable() {
		// SUCCESS is set only after a reply with the success flag; ShellPinger also sets the ping
		// to -1 on failure, which the first check rejects.
		if (getPing()>=0 && mPinger.getStatus() == EPingerStatus.SUCCESS) return true;
		return false;
		
	}
	
	private AbstractPinger createPinger() {
		// Timeout and delay come straight from this pinger's settings.
		return new JnaPinger(mHost, mMaxTimeoutMs, mDelayMs);
	}

	@Override
	public String toString() {
		String prefix 	= "";
		// The flags are A for alert window and L for logging. For example, tag "x" with both flags
		// and settings 1000/500 prints "x (AL 1000/500): " followed by the ping and the counter.
		if (mUseAlertWindow		) prefix += "A";
		if (mLogData 			) prefix += "L";
		if (prefix.length() > 0) prefix += " ";
		
		return getInterpretedTag() + " (" + prefix + mDelayMs + "/" + mMaxTimeoutMs + "): " + getPing() + " " + mWorkCounter;
	}
}
