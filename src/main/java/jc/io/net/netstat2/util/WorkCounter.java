/*
 * Text spinner: each inc steps through four characters, wrapping around, and toString returns the
 * current one.
 */
package jc.io.net.netstat2.util;

public class WorkCounter {

	public int mState = 0;
	public String[] mSigns = new String[] { "-", "\\", "|", "/" };

	public WorkCounter() {
	}

	public void inc() {
		mState = ++mState % mSigns.length;
	}
	
	@Override
	public String toString() {
		return mSigns[mState];
	}

}
