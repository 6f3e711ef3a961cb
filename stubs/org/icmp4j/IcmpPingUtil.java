// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
// It sends one real ICMP echo through the system's ping program (Debian's iputils-ping).
package org.icmp4j;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import org.icmp4j.logger.PrintStreamLogger;

public class IcmpPingUtil {
	public static IcmpPingRequest createIcmpPingRequest() {
		return new IcmpPingRequest();
	}

	/**
	 * One echo to the request's host. A host that does not resolve or answer gives success false,
	 * never an exception.
	 */
	public static IcmpPingResponse executePingRequest(IcmpPingRequest pRequest) {
		final long start = System.currentTimeMillis();
		final String timeout = String.format(Locale.ROOT, "%.3f", Math.max(1, pRequest.getTimeout()) / 1000.0);
		String host = pRequest.getHost();
		String error = null;
		boolean success = false;
		try {
			final Process ping = new ProcessBuilder("ping", "-n", "-c", "1", "-W", timeout, "-t", "" + pRequest.getTtl(),
					"-s", "" + pRequest.getPacketSize(), host).redirectErrorStream(true).start();
			final String output = new String(ping.getInputStream().readAllBytes(), Charset.defaultCharset()).trim();
			final int exitCode = ping.waitFor();
			success = exitCode == 0;
			// exit code 1: no reply from the target; 2: any other error, e.g. a name that does not resolve
			if (exitCode == 2) error = output;
			for (final String line : output.split("\n")) {
				if (!success && line.startsWith("From ")) host = line.split(" ")[1];
			}
			if (!success) PrintStreamLogger.log("INFO", "No reply from " + pRequest.getHost() + ": " + output);
		} catch (final IOException | InterruptedException e) {
			error = e.toString();
			PrintStreamLogger.log("ERROR", "Could not run ping: " + e);
		}
		return new IcmpPingResponse(success, host, System.currentTimeMillis() - start, error);
	}
}
