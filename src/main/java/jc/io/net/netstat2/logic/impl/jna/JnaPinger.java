/*
 * Pings a host with icmp4j on a daemon thread that the constructor starts. Each round sends one
 * request with the set timeout, stores the duration and success status, fires EVENT and then
 * sleeps for the delay, repeating until stop() is called. main pings a host given as argument, or
 * a default, for 30 seconds and prints each result.
 */
package jc.io.net.netstat2.logic.impl.jna;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.impl.AbstractPinger;
import jc.io.net.netstat2.util.HostNotReachableException;
import jc.lib.lang.thread.JcUThread;

import org.icmp4j.IcmpPingRequest;
import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpPingUtil;

public class JnaPinger extends AbstractPinger {



	public static void main(String[] args) {
		JnaPinger wp = new JnaPinger(args.length > 0 ? args[0] : "google.de", 3000, 1000);
		wp.EVENT.addListener(e -> System.out.println("P:" + e.mPing));
		JcUThread.sleep(30000);
	}

	private final int mDelayMs;

	public JnaPinger(String pHost, int pTimeoutMs, int pDelayMs) {
		super(pHost, pTimeoutMs);
		mDelayMs = pDelayMs;
		
		JcUThread.startDaemonThread(getClass(), () -> JnaPinger.this.runLoop());
	}

	@Override
	protected void runLoop() {
		// The status starts as STOPPED, so this return applies only if RUN_FAIL was set before the
		// loop began.
		if (getStatus() == EPingerStatus.RUN_FAIL) return;
		
		// Fired once before the first ping so that listeners see the start; Pinger counts this
		// event too.
		EVENT.trigger(this);

		final IcmpPingRequest request = IcmpPingUtil.createIcmpPingRequest();
		request.setHost		(mHost);
		request.setTimeout	(mTimeoutMs);

		try {

			while (!mStopRequested) {
				final IcmpPingResponse response = IcmpPingUtil.executePingRequest(request);
				mPing 						= response.getDuration();
				
				mStatus = response.getSuccessFlag() ? EPingerStatus.SUCCESS : EPingerStatus.RUN_FAIL;
				// A success in a later round does not clear the error, so getError can still
				// return an earlier failure.
				if (!response.getSuccessFlag()) mError = new HostNotReachableException(mHost);
				EVENT.trigger(this);
				
				JcUThread.sleep(mDelayMs);
			}
		} finally {
			mStatus = EPingerStatus.STOPPED;
		}
	}

}
