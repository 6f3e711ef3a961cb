/*
 * Runs a ping command as a child process and turns its text output into ping updates. The
 * constructor starts the process and a daemon thread running runLoop, which reads the output line
 * by line and passes each line to the subclass's parseLine. A parsed line sets the ping and
 * SUCCESS, while a parse error or end of output sets RUN_FAIL, a ping of -1 and the error; each
 * outcome fires EVENT. stop() sets the flag, closes the reader and kills the process.
 */
package jc.io.net.netstat2.logic.impl.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.impl.AbstractPinger;
import jc.lib.io.JcCloser;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.thread.JcUThread;

public abstract class ShellPinger extends AbstractPinger {

	protected final Process 		mProcess;
	protected final BufferedReader 	mProcessInputStream;
	protected final Thread 			mThread;

	private String 					mInitError;
	
	
	public ShellPinger(String pHost, int pTimeoutMs, String pCommand) throws IOException {
		super(pHost, pTimeoutMs);

		mProcess 							= Runtime.getRuntime().exec(pCommand);
		// Output is decoded as Windows-1252 on Windows and as UTF-8 elsewhere.
		final JcEEncoding encoding = JcEnvironmentOS.isWindows() ? JcEEncoding.WINDOWS_1252_WESTERN : JcEEncoding.UTF_8;
		final InputStreamReader streamReader= new InputStreamReader(mProcess.getInputStream(), encoding.to());
		mProcessInputStream 				= new BufferedReader(streamReader);

		mThread = JcUThread.startDaemonThread(getClass(), () -> ShellPinger.this.runLoop());
	}
	

	@Override
	public void stop() {
		// The flag is set before closing, so a read that fails because of the close is not
		// reported as RUN_FAIL.
		mStopRequested = true;
		JcCloser.closeSilently(mProcessInputStream);
		mProcess.destroy();
	}
	
	@Override
	protected void runLoop() {
		// the first two lines are kept as error text in case the process ends without output
		mInitError = "";
		// Passing true skips parsing, so the command's header lines are not counted as failed
		// pings.
		mInitError += readLine(true) + "\n";
		mInitError += readLine(true);
		
		// RUN_FAIL here means reading one of the first two lines failed, and in that case no loop
		// runs.
		if (getStatus() == EPingerStatus.RUN_FAIL) return;
		
		EVENT.trigger(this);

		try {

			// The loop ends when stop() is called or the process exits, with a 500 ms pause after
			// each read.
			while (!mStopRequested && mProcess.isAlive()) {
				readLine();
				JcUThread.sleep(500);
			}

		} finally {
			mStatus = EPingerStatus.STOPPED;
		}

	}

	protected String readLine(boolean pIgnoreOutput) {
		String line 			= null;
		try {
			line				= mProcessInputStream.readLine();
			if(pIgnoreOutput) return line;
			
			// End of output becomes an error whose message is the first two lines that were read.
			if(line==null)		throw new IOException(mInitError);
			mPing = parseLine(line);
			
			mStatus = EPingerStatus.SUCCESS;
			EVENT.trigger(this);
		} catch (IOException e) {			
			if(!mStopRequested) {
				mStatus = EPingerStatus.RUN_FAIL;
				mPing = -1;
				mError = e;
				EVENT.trigger(this);
			}
			// On failure the message is returned in place of a line, which is how mInitError
			// collects error text.
			return e.getLocalizedMessage();
		}
		return line;
	}
	
	protected void readLine() {
		readLine(false);
	}


	protected abstract float parseLine(String pLine) throws IOException;

	
	
}
