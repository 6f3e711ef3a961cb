/*
 * Checks ping work outside the GUI: the JNA pinger against localhost and against an unresolvable
 * name, and how the ping mode is chosen from the os.name system property.
 */
package jc.io.net.netstat2.logic;

import static jc.io.net.netstat2.gui.Gui.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.impl.jna.JnaPinger;
import jc.io.net.netstat2.util.HostNotReachableException;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

class PingBackendsTest {

	@Test
	void jnaPingerAnswersForLocalhostAndFlagsAnUnresolvableHost() throws Exception {
		final JnaPinger local = new JnaPinger("127.0.0.1", 1000, 100);
		final JnaPinger none = new JnaPinger("nosuchhost.invalid", 1000, 100);
		try {
			waitFor(() -> local.getStatus() == EPingerStatus.SUCCESS);
			assertTrue(local.getPing() >= 0);
			// An unresolvable host ends in RUN_FAIL with a HostNotReachableException that names
			// the host.
			waitFor(() -> none.getStatus() == EPingerStatus.RUN_FAIL);
			assertEquals(HostNotReachableException.class, none.getError().getClass());
			assertTrue(none.getError().getMessage().contains("nosuchhost.invalid"));
		} finally {
			// Stopped in finally so neither pinger keeps running after a failed assertion.
			local.stop();
			none.stop();
		}
	}

	@Test
	void pingOsModeFollowsTheOperatingSystem() {
		// This first check expects the tests to run on a Unix-like system.
		assertEquals(PingOsMode.UNIX, PingOsMode.getOsSpecificMode());
		final String os = System.getProperty("os.name");
		try {
			// os.name is changed in place, so the finally block restores it for later tests; "Plan
			// 9" fits no handled group and must throw.
			System.setProperty("os.name", "Windows 11");
			assertEquals(PingOsMode.WINDOWS, PingOsMode.getOsSpecificMode());
			System.setProperty("os.name", "Plan 9");
			assertThrows(JcXNotImplementedCaseException.class, PingOsMode::getOsSpecificMode);
		} finally {
			System.setProperty("os.name", os);
		}
	}
}
