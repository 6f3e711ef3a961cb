// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.window.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JcUDialog {
	/**
	 * Shows pError (an exception or a text) in a modal error message dialog.
	 */
	public static void showError(Component pParent, Object pError) {
		JOptionPane.showMessageDialog(pParent, String.valueOf(pError), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
