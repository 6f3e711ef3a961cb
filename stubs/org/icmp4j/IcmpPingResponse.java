// Stand-in for the ICMP library org.icmp4j (not served by Maven Central), written from this project's calls.
package org.icmp4j;

public class IcmpPingResponse {
	final boolean mSuccessFlag;
	/** the target on a reply, else the hop that answered instead, if any */
	final String mHost;
	final long mDuration;
	/** why no echo could be sent (e.g. the host does not resolve), or null */
	final String mError;

	IcmpPingResponse(boolean pSuccessFlag, String pHost, long pDuration, String pError) {
		mSuccessFlag = pSuccessFlag;
		mHost = pHost;
		mDuration = pDuration;
		mError = pError;
	}

	/** true only when the target itself replied */
	public boolean getSuccessFlag() {
		return mSuccessFlag;
	}
	/** the call's duration in ms, for a failed ping too */
	public long getDuration() {
		return mDuration;
	}

	@Override
	public String toString() {
		return "IcmpPingResponse [success=" + mSuccessFlag + ", host=" + mHost + ", duration=" + mDuration + " ms"
				+ (mError == null ? "" : ", error=" + mError) + "]";
	}
}
