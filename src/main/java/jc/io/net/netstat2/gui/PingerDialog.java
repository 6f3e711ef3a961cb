/*
 * Modal form that creates or edits a pinger's settings: tag, host, delay, timeout, alert window
 * and logging. editPinger fills the fields from an existing pinger, shows the dialog and blocks
 * until OK or Cancel hides it, then disposes it and returns mRetVal. OK builds a new Pinger from
 * the fields rather than changing the old one, and Cancel or closing returns null. getPinger uses
 * a fresh dialog for each call.
 */
package jc.io.net.netstat2.gui;

import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

import jc.io.net.netstat2.logic.Pinger;
import jc.lib.Jc;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.window.dialog.JcGSavingDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.java.environment.JcEnvironmentDesktop;

public class PingerDialog extends JcGSavingDialog  {
	private static final long serialVersionUID = -6592020995548271374L;

	
	private final TagValue gTvTag 				= new TagValue("Tag (decoration):");
	private final TagValue gTvHost 				= new TagValue("Host (IP or domain):");
	private final TagValue gTvDelay 			= new TagValue("Delay [ms]:");
	private final TagValue gTvTimeout 			= new TagValue("Timeout [ms]:");
	private final JCheckBox gChkAlertWindow 	= new JCheckBox("Use Alert Window");
	private final JcCButton gBtnOpenLog 		= new JcCButton("Open Log", 	e-> openLog());
	private final JCheckBox gChkLog			 	= new JCheckBox("Log");
	private final JcCButton gBtnOK 				= new JcCButton("OK", 		pE-> gBtnOk_Click());
	private final JcCButton gBtnCancel 			= new JcCButton("Cancel", 	pE-> gBtnCancel_Click());
	
	/**
	 * Written by the button handlers and read once the modal setVisible returns. It is reset to
	 * null at the start of each edit, so closing the window counts as a cancel.
	 */
	private volatile Pinger mRetVal = null;
	/**
	 * The pinger being edited, whose log Open Log opens; null for a new one.
	 */
	private Pinger mEditedPinger = null;


	
	public PingerDialog() {
		super();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Edit Pinger");	
		setLayout(new BoxLayout(super.getContentPane(), BoxLayout.Y_AXIS) );
		
		gTvTag.setToolTipText("Enter \"-\" to remove");
		add(gTvTag);
		
		add(gTvHost);

		// These defaults apply to a new pinger; editPinger overwrites them when given an existing
		// one.
		gTvDelay.setText("1000");
		add(gTvDelay);

		gTvTimeout.setText("1000");
		add(gTvTimeout);

		add( gChkAlertWindow );
		
		Box x = Box.createHorizontalBox();
		x.add(gChkLog);
		x.add(gBtnOpenLog);
		add(x);
		
		x = Box.createHorizontalBox();
		x.add(Box.createHorizontalGlue());
		x.add(Box.createHorizontalStrut(90));
		x.add(gBtnCancel);
		x.add(Box.createHorizontalStrut(10));
		x.add(gBtnOK);
		add(x);
		
		pack();
	}
	/**
	 * Does nothing unless the pinger being edited logs.
	 */
	private void openLog() {
		// With pOld null, as in createPinger, there is nothing to open.
		if (mEditedPinger == null || mEditedPinger.getLogger() == null) return;
		try {
			JcEnvironmentDesktop.openWithDefaultApp(mEditedPinger.getLogger().getLogFileName());
		} catch (final IOException e) {
			JcUDialog.showError(this, e);
		}
	}

	/**
	 * If a number doesn't parse or the Pinger constructor throws, the error is shown, the dialog
	 * stays open and mRetVal keeps its last value.
	 */
	private void gBtnOk_Click() {
		try {
			final String tag  = Jc.safe(()-> gTvTag.getText(), "");
			final int delay   = gTvDelay.getIntValue();
			final String host = gTvHost.getValue();
			final int timeout = gTvTimeout.getIntValue();
			final boolean alertWindow = gChkAlertWindow.isSelected();
			final boolean log = gChkLog.isSelected();
			mRetVal = new Pinger(delay, host, timeout, tag, log, alertWindow);
			// Hiding the dialog ends the blocking setVisible call in editPinger.
			setVisible(false);
		} catch (final Exception e) {
			JcUDialog.showError(this, "Error: "+e);
		}
	}

	private void gBtnCancel_Click() {
		mRetVal = null;
		setVisible(false);
	}
	
	Pinger editPinger(Pinger pOld) {
		// Modal must be set before setVisible(true) so that call blocks until a button hides the
		// dialog. Only then are dispose and the return reached.
		super.setModal(true);
		mRetVal = null;
		mEditedPinger = pOld;
		// With pOld null, the fields keep their constructor defaults: empty tag and host,
		// 1000/1000 ms and both boxes unchecked.
		if (pOld != null) {
			gTvTag.setValue  (Jc.safe(()-> pOld.getTag(), "")	);
			gTvDelay.setValue(""+pOld.getDelayMs()    		);
			gTvHost.setValue (pOld.getHost()       			);
			gTvTimeout.setValue(""+pOld.getMaxTimeoutMs() 	);
			gChkAlertWindow.setSelected(pOld.getUseAlertWindow());
			gChkLog.setSelected(pOld.getLogData());
		}
		setVisible(true);
		dispose();
		return mRetVal;
	}
	public static Pinger getPinger(Pinger pOld) {
		final PingerDialog pd = new PingerDialog();
		return pd.editPinger(pOld);
	}
	/** = getPinger(null) */
	public static Pinger createPinger() {
		return getPinger(null);
	}

}
