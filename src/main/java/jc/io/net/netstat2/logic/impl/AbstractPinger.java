/*
 * Holds the state that every pinger shares: host, timeout, last ping, status and last error. A
 * subclass's runLoop writes this state on its own thread, other threads read it through the
 * getters, and EVENT is fired on each update.
 */
package jc.io.net.netstat2.logic.impl;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.lib.lang.thread.event.JcEvent;

public abstract class AbstractPinger {
	public final JcEvent<AbstractPinger> 	EVENT 			= new JcEvent<>();
	protected final String 					mHost;
	protected final int 					mTimeoutMs;
	public float 							mPing;
	protected EPingerStatus 				mStatus			= EPingerStatus.STOPPED; 
	/**
	 * Volatile so that a stop() from another thread is seen by the loop thread. Setting it does
	 * not interrupt the loop, which ends only when it next checks the flag.
	 */
	protected volatile boolean 				mStopRequested;
	protected Exception 					mError;

	public AbstractPinger(String pHost, int pTimeoutMs) {
		mHost 				= pHost;
		mTimeoutMs 			= pTimeoutMs;
	}

	protected abstract void runLoop();

	public void stop() {
		mStopRequested		= true;
	}

	public EPingerStatus getStatus() {
		return mStatus;
	}
	
	public float getPing() {
		return mPing;
	}
	
	public Exception getError() {
		return mError;
	}
}
