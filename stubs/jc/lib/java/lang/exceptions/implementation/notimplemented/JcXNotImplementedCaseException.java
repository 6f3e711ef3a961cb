// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.java.lang.exceptions.implementation.notimplemented;

/**
 * Thrown where code meets a case (an enum constant or a text) that it does not handle.
 */
public class JcXNotImplementedCaseException extends RuntimeException {
	private static final long serialVersionUID = 2785430367105386313L;

	public JcXNotImplementedCaseException(Object pCase) {
		super("Case not implemented: " + pCase);
	}
}
