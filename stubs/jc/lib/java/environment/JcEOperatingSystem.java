// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.java.environment;

/**
 * Operating system groups; Other is every OS outside the three named ones.
 */
public enum JcEOperatingSystem {
	Windows,
	Unix,
	Mac_OS_X_Server,
	Other;

	public boolean is(JcEOperatingSystem pGroup) {
		return this == pGroup;
	}
}
