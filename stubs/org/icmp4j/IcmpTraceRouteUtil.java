// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j;

public class IcmpTraceRouteUtil {
	/**
	 * One echo per TTL from 1 up to the request's TTL, each hop's response under its TTL. Stops when
	 * the target answers or an echo cannot be sent (e.g. the host does not resolve).
	 */
	public static IcmpTraceRouteResponse executeTraceRoute(IcmpTraceRouteRequest pRequest) {
		final IcmpTraceRouteResponse response = new IcmpTraceRouteResponse();
		final IcmpPingRequest hop = IcmpPingUtil.createIcmpPingRequest();
		hop.setHost(pRequest.getHost());
		hop.setTimeout(pRequest.getTimeout());
		hop.setPacketSize(pRequest.getPacketSize());
		for (int ttl = 1; ttl <= pRequest.getTtl(); ttl++) {
			hop.setTtl(ttl);
			final IcmpPingResponse reply = IcmpPingUtil.executePingRequest(hop);
			response.getTtlToResponseMap().put(ttl, reply);
			if (reply.mSuccessFlag || reply.mError != null) break;
		}
		return response;
	}
}
