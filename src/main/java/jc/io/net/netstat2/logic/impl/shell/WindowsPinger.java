/*
 * Runs the Windows ping command endlessly (-t) with its timeout in milliseconds and lets
 * ShellPinger feed each reply line to parseLine, which reads the time as a whole number.
 */
package jc.io.net.netstat2.logic.impl.shell;

import java.io.IOException;

import jc.io.net.netstat2.util.HostNotReachableException;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

public class WindowsPinger extends ShellPinger {

	public WindowsPinger(String pHost, int pTimeoutMs) throws IOException {
		super(pHost, pTimeoutMs, "ping -t -w " + pTimeoutMs + " " + pHost);
	}

	@Override
	protected float parseLine(String pLine) throws IOException{
		// A reply under one millisecond reads "<1ms", and the text between "<" and "ms" gives 1.
		if(pLine.contains("<")) {
			final String msStr = JcUString._between(pLine, "<", "ms");
			return Integer.parseInt(msStr);
		}else if(pLine.contains("TTL=")) {
			// For "... time=12ms TTL=55", the second-to-last part after splitting on '=' is "12ms
			// TTL", and the text left of "ms" parses to 12.
			final String[] parts 	= pLine.split("=");
			final String part 		= parts[parts.length - 2];
			final String msStr 		= JcUString._left(part, "ms");
			return Integer.parseInt(msStr);
		}else throw new HostNotReachableException(pLine);
	}

	public static void main(String[] args) throws IOException {
		final WindowsPinger wp = new WindowsPinger(args.length > 0 ? args[0] : "google.de", 3000);
		wp.EVENT.addListener(e -> System.out.println("P:" + e.mPing));
		JcUThread.sleep(30000);
	}

}
