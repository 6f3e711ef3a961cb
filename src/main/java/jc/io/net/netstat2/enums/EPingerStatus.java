/*
 * Result states a pinger reports, which the panel uses to pick its display.
 */
package jc.io.net.netstat2.enums;

public enum EPingerStatus {
	START_FAIL,
	RUN_FAIL,
	SUCCESS,
	STOPPED;
	
}
