// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.lang.app;

public enum JcEAppReleaseState {
	BETA
}
