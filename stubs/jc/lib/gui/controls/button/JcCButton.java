// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.controls.button;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JcCButton extends JButton {
	private static final long serialVersionUID = -1877466826307744170L;

	public JcCButton(String pText, ActionListener pListener) {
		super(pText);
		addActionListener(pListener);
	}
}
