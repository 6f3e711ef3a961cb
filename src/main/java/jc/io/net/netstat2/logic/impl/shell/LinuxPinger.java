/*
 * Runs the system ping command with its timeout in seconds and lets ShellPinger feed each output
 * line to parseLine, which takes the time after the last '='.
 */
package jc.io.net.netstat2.logic.impl.shell;

import java.io.IOException;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

public class LinuxPinger  extends ShellPinger {

	public LinuxPinger(String pHost, int pTimeoutMs) throws IOException {
		// The timeout is turned into seconds as a float, so 3000 ms gives "ping -W 3.0 host".
		super(pHost, pTimeoutMs, "ping -W " + pTimeoutMs / 1000f + " " + pHost);
	}

	@Override
	protected float parseLine(String pLine) throws IOException{
		// For "... ttl=64 time=12.3 ms", the last part after splitting on '=' is "12.3 ms", and
		// the text left of " ms" parses to 12.3.
		if (!pLine.contains("ttl="))	throw new IOException(pLine);
		final String[] parts 	= pLine.split("=");
		final String part 		= parts[parts.length - 1];
		final String msStr 		= JcUString._left(part, " ms");
		return Float.parseFloat(msStr);
	}

	public static void main(String[] args) throws IOException {
		LinuxPinger wp = new LinuxPinger(args.length > 0 ? args[0] : "google.de", 3000);
		wp.EVENT.addListener(e -> System.out.println("P:" + e.mPing));
		JcUThread.sleep(30000);
	}





}
