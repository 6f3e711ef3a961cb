/*
 * Appends a text log of a Pinger's status changes to a file named after the pinger's host and tag.
 * The constructor registers for the pinger's events, opens the file and writes a header. Each
 * event reads the current status and writes a line only when that status differs from the last one
 * seen. close releases the file stream.
 */
package jc.io.net.netstat2.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.Pinger;
import jc.lib.Jc;
import jc.lib.io.JcCloser;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

public class PingerLogger {

	private final Pinger mPinger;
	private final String mLogFileName;
	private final FileOutputStream mFOS;
	private EPingerStatus mState;

	public PingerLogger(Pinger pPinger) throws FileNotFoundException {
		mPinger = pPinger;
		mPinger.EVENT.addListener(p -> update());
		// For example, host example.org with tag home gives example.org-home.log.
		mLogFileName = pPinger.getHost() + "-" + Jc.safe(() -> pPinger.getTag(), "") + ".log";
		// Append mode, so a restart adds to an existing log rather than truncating it.
		mFOS = new FileOutputStream(mLogFileName, true);
		log("\n\nLog started at " + new Date() + "\nHost:\t" + pPinger.getHost() + "\nTag:\t" + pPinger.getTag());
	}

	public void close() {
		JcCloser.closeSilently(mFOS);
	}

	public String getLogFileName() {
		return this.mLogFileName;
	}

	private void update() {
		checkSetState(mPinger.getPinger().getStatus());
	}

	private void checkSetState(EPingerStatus pNewState) {
		// mState starts null, so the first non-null status is always logged, and repeated events
		// with the same status write nothing.
		if (pNewState == this.mState)
			return;
		this.mState = pNewState;

		switch (pNewState) {
		case START_FAIL:
			log(new Date() + ":\tStart Failed!");
			break;
		case RUN_FAIL:
			log(new Date() + ":\tRun Failed!");
			break;
		case SUCCESS:
			log(new Date() + ":\tConnection OK");
			break;
		case STOPPED:
			log(new Date() + ":\tPinger Stopped.");
			break;
		default:
			// mState has already been set when this throws.
			throw new JcXNotImplementedCaseException(pNewState);
		}
	}

	private void log(String pString) {
		try {
			String s = pString + "\n";
			// Turns every newline, including those inside the header, into CRLF.
			s = s.replace("\n", "\r\n");
			this.mFOS.write(s.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
