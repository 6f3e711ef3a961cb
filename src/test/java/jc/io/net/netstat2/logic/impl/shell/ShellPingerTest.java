/*
 * Checks the shell-based pingers: the Linux one against a live localhost ping, and both through
 * parseLine, which turns one line of ping output into milliseconds or throws when the line reports
 * no reply.
 */
package jc.io.net.netstat2.logic.impl.shell;

import static jc.io.net.netstat2.gui.Gui.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.util.HostNotReachableException;

class ShellPingerTest {

	@Test
	void linuxPingerReadsLiveRepliesFromLocalhost() throws Exception {
		final LinuxPinger pinger = new LinuxPinger("127.0.0.1", 1000);
		try {
			// Waits for a real reply with a positive time before trying the parser on sample
			// lines.
			waitFor(() -> pinger.getStatus() == EPingerStatus.SUCCESS && pinger.getPing() > 0);
			assertEquals(0.045f, pinger.parseLine("64 bytes from 127.0.0.1: icmp_seq=3 ttl=64 time=0.045 ms"));
			// A line reporting an unreachable host throws an IOException instead of giving a time.
			assertThrows(IOException.class, () -> pinger.parseLine("From 127.0.0.1 icmp_seq=1 Destination Host Unreachable"));
		} finally {
			pinger.stop();
		}
	}

	@Test
	void windowsPingerParsesReplyLines() throws Exception {
		// Only the parsing can run here: Linux's ping refuses the Windows options.
		final WindowsPinger pinger = new WindowsPinger("127.0.0.1", 1000);
		try {
			// The German form "Zeit<1ms" gives 1, so a reply under a millisecond counts as 1 ms;
			// the English line gives its number after time=.
			assertEquals(1f, pinger.parseLine("Antwort von 127.0.0.1: Bytes=32 Zeit<1ms TTL=128"));
			assertEquals(23f, pinger.parseLine("Reply from 127.0.0.1: bytes=32 time=23ms TTL=117"));
			// A timeout line throws HostNotReachableException.
			assertThrows(HostNotReachableException.class, () -> pinger.parseLine("Request timed out."));
		} finally {
			pinger.stop();
		}
	}
}
