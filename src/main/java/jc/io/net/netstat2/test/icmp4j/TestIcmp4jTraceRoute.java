/*
 * Runs one ICMP trace route to the first argument's host, or google.de, with fixed timeout, TTL
 * and packet size settings, then prints the response recorded for each hop.
 */
package jc.io.net.netstat2.test.icmp4j;

import java.util.Map;
import java.util.TreeMap;

import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpTraceRouteRequest;
import org.icmp4j.IcmpTraceRouteResponse;
import org.icmp4j.IcmpTraceRouteUtil;

public class TestIcmp4jTraceRoute {

	public static void main(String... args) {
		final IcmpTraceRouteRequest trr = new IcmpTraceRouteRequest();
		trr.setHost(args.length > 0 ? args[0] : "google.de"); //Host auf 8.8.8.8 bei Bedarf.
		trr.setTimeout(1000L);
		trr.setTtl(1000);
		trr.setPacketSize(100);
		// This call returns only once the trace is done, giving one ping response per TTL value.
		final IcmpTraceRouteResponse resp = IcmpTraceRouteUtil.executeTraceRoute(trr);
		System.out.println("Response:");
		final TreeMap<Integer, IcmpPingResponse> map = resp.getTtlToResponseMap();
		// TreeMap keys are TTL values, so hops print in ascending order.
		for (final Map.Entry<Integer, IcmpPingResponse> es : map.entrySet()) {
			System.out.println("\t" + es.getKey() + " -> " + es.getValue());
		}
		System.out.println("All done."); 
	}

	public TestIcmp4jTraceRoute() {
		// resource lookups only; the returned streams are not used
		TestIcmp4jTraceRoute.class.getResourceAsStream("internal/path/mydb.sql");
		this.getClass().getResourceAsStream("internal/path/mydb.sql");
	}

	
}
