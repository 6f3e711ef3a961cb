/*
 * Maps the operating system reported by JcEnvironmentOS to one of three ping modes by checking
 * Windows, then Unix, then Mac OS X Server.
 */
package jc.io.net.netstat2.logic;

import jc.lib.java.environment.JcEOperatingSystem;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

public enum PingOsMode {
	WINDOWS
	, UNIX
	, MAC_OS
	;
	
	public static PingOsMode getOsSpecificMode() {
		final JcEOperatingSystem osGroup = JcEnvironmentOS.getOs();
		if (osGroup.is(JcEOperatingSystem.Windows))				{ return PingOsMode.WINDOWS;	}
		else if (osGroup.is(JcEOperatingSystem.Unix))			{ return PingOsMode.UNIX;		}
		else if (osGroup.is(JcEOperatingSystem.Mac_OS_X_Server)){ return PingOsMode.MAC_OS;	}
		// This is reached only when none of the three checks match, so callers get an exception
		// rather than a null mode.
		throw new JcXNotImplementedCaseException("Unknown OS!");
	}
}
