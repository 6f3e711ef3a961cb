// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j;

/**
 * Its TTL is the most hops to try.
 */
public class IcmpTraceRouteRequest extends IcmpPingRequest {
}
