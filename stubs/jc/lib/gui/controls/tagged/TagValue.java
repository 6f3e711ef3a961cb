// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.gui.controls.tagged;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with its label (the tag) in front.
 */
public class TagValue extends JPanel {
	private static final long serialVersionUID = -4426218063040453212L;

	private final JTextField gTxtValue = new JTextField(15);

	public TagValue(String pTag) {
		super(new BorderLayout(5, 0));
		add(new JLabel(pTag), BorderLayout.WEST);
		add(gTxtValue, BorderLayout.CENTER);
	}

	public String getText() {
		return gTxtValue.getText();
	}
	public void setText(String pText) {
		gTxtValue.setText(pText);
	}
	public String getValue() {
		return getText();
	}
	public void setValue(String pValue) {
		setText(pValue);
	}
	/**
	 * @throws NumberFormatException when the text is no whole number
	 */
	public int getIntValue() {
		return Integer.parseInt(getText().trim());
	}
	/**
	 * The tip shows over the field too, not only over the label.
	 */
	@Override
	public void setToolTipText(String pText) {
		super.setToolTipText(pText);
		gTxtValue.setToolTipText(pText);
	}
}
