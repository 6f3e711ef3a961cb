// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.window.dialog;

import javax.swing.JDialog;

public class JcGSavingDialog extends JDialog {
	private static final long serialVersionUID = 6047301337290617418L;
}
