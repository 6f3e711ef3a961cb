// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j;

import java.util.TreeMap;

public class IcmpTraceRouteResponse {
	private final TreeMap<Integer, IcmpPingResponse> mTtlToResponseMap = new TreeMap<>();

	public TreeMap<Integer, IcmpPingResponse> getTtlToResponseMap() {
		return mTtlToResponseMap;
	}
}
