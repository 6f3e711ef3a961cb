// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.menu;

import javax.swing.JMenuItem;

public class JcMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4669457340296734372L;

	public JcMenuItem(String pText, Runnable pAction) {
		super(pText);
		addActionListener(e -> pAction.run());
	}
}
