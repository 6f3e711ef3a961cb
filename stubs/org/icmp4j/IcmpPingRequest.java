// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j;

public class IcmpPingRequest {
	private String mHost;
	private long mTimeout = 1000;
	private int mTtl = 64;
	private int mPacketSize = 32;

	public String getHost() {
		return mHost;
	}
	public void setHost(String pHost) {
		mHost = pHost;
	}
	/** in ms */
	public long getTimeout() {
		return mTimeout;
	}
	public void setTimeout(long pTimeoutMs) {
		mTimeout = pTimeoutMs;
	}
	public int getTtl() {
		return mTtl;
	}
	/** 1 to 255, the range of the IP header's TTL */
	public void setTtl(int pTtl) {
		mTtl = Math.max(1, Math.min(255, pTtl));
	}
	public int getPacketSize() {
		return mPacketSize;
	}
	public void setPacketSize(int pPacketSize) {
		mPacketSize = pPacketSize;
	}
}
