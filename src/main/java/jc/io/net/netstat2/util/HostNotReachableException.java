/*
 * Checked IOException subtype whose only state is the message passed to its constructor.
 */
package jc.io.net.netstat2.util;

import java.io.IOException;

public class HostNotReachableException extends IOException {

	private static final long serialVersionUID = 4127268516732980271L;

	public HostNotReachableException(String pLine) {
		super(pLine);
	}

}
