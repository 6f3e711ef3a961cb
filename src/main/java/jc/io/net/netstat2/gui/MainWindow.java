/*
 * Main frame that lists one PingerPanel per pinger, under a row with an add button and Sound and
 * OnTop checkboxes. The constructor restores frame bounds, the sound setting and the pingers from
 * Preferences, and dispose writes them back and stops every pinger. mPingerPanels holds the
 * display order, and relayout rebuilds the content pane from it after each add, remove or move.
 * The AlertWindow it creates polls areAllReachable from its own thread.
 */
package jc.io.net.netstat2.gui;

import java.awt.Component;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

import jc.io.net.netstat2.logic.Pinger;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.lang.app.JcUApp;

public class MainWindow extends JFrame {
	private static final long serialVersionUID = 4038264916633419589L;


	private final JcCButton gBtnAdd = new JcCButton("Add new pinger", e-> btnAdd_Click());
	private final JCheckBox gChkSound = new JCheckBox("Sound");
	private final JCheckBox gChkOnTop = new JCheckBox("OnTop");
	private final Preferences mPrefs = Preferences.userNodeForPackage(getClass());
	/**
	 * The alert thread iterates this list through areAllReachable while GUI actions add, remove or
	 * swap entries. The copy-on-write list gives that iteration a snapshot, so it doesn't fail
	 * with a ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<PingerPanel> mPingerPanels = new CopyOnWriteArrayList<>();
	private final AlertWindow mAlertWindow;

	public MainWindow() {
		// The list is already initialized here, so the alert thread's first polls see no pingers,
		// get null and keep the alert hidden.
		mAlertWindow = new AlertWindow(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(JcUApp.getDefaultDialogTitle());
		setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS) );

		try {
			final int x = mPrefs.getInt("x", 0);
			final int y = mPrefs.getInt("y", 0);
			// On first run the frame opens at 0,0 with size 200×200.
			final int w = mPrefs.getInt("w", 200);
			final int h = mPrefs.getInt("h", 200);
			super.setBounds(x, y, w, h);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
		final Box x = Box.createHorizontalBox();
		x.add(gBtnAdd);
		x.add(gChkSound);
		gChkOnTop.addActionListener(e-> setAlwaysOnTop(gChkOnTop.isSelected()));
		x.add(gChkOnTop);
		add( x );

		// The count is stored as a string by dispose. With the default "0", no pingers are loaded.
		final int numberOfPings = Integer.parseInt(mPrefs.get("ping-count", "0"));
		for (int c = 0; c < numberOfPings; c++) {
			try {
				final Pinger p = Pinger.loadPinger(mPrefs, c);
				// An index whose load yields null is skipped. Because dispose saves by list
				// position, the remaining pingers are renumbered from 0 on the next save.
				if (p != null) {
					final PingerPanel pp = new PingerPanel(this, p);
					mPingerPanels.add(pp);
					add(pp);
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		this.gChkSound.setSelected(mPrefs.getBoolean("useSound", false));
		setVisible(true);
	}
	@Override
	public void dispose() {
		mAlertWindow.dispose();
		setVisible(false);
		// The count bounds the load loop, so entries left over from an earlier, larger list are
		// never read.
		mPrefs.put("ping-count", ""+mPingerPanels.size());
		mPrefs.putBoolean("useSound", gChkSound.isSelected());
		for (int c = 0; c < mPingerPanels.size(); c++) {
			final PingerPanel pp = mPingerPanels.get(c);
			final Pinger p = pp.getPinger();
			Pinger.savePinger(mPrefs, c, p);
			p.stop();
		}
		setExtendedState(JFrame.NORMAL);
		mPrefs.putInt("x", super.getX());
		mPrefs.putInt("y", super.getY());
		mPrefs.putInt("w", super.getWidth());
		mPrefs.putInt("h", super.getHeight());
		super.dispose();
	}

	protected void btnAdd_Click() {
		try {
			// The arguments follow the dialog's order: delay 1000 ms, loopback host, timeout 1000
			// ms, no tag, no logging, no alert window.
			final Pinger p = new Pinger(1000, "127.0.0.1", 1000, null, false, false);
			final PingerPanel pp = new PingerPanel(this, p);
			mPingerPanels.add(pp);
			// The new panel isn't added to the pane here; relayout adds it along with the others
			// in list order.
			relayout();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The panel is no longer re-added by relayout and is not saved on close, because dispose saves
	 * only listed panels.
	 */
	void removePanel(PingerPanel pPanel) {
		mPingerPanels.remove(pPanel);
		pPanel.stop();
		relayout();
	}
	/**
	 * Swaps the panel with its neighbour. For [A,B,C], switchPanel(C,-1) gives index 2 and
	 * newIndex 1, which yields [A,C,B]. Moving the first panel up or the last one down does
	 * nothing.
	 */
	public void switchPanel(PingerPanel pPingerPanel, int pDirection) {
		final int index = mPingerPanels.indexOf(pPingerPanel);
		if (index < 0) return;
		final int newIndex = index + pDirection;
		if ( newIndex < 0 || mPingerPanels.size() <= newIndex) return;
		final PingerPanel otherElement = mPingerPanels.get(newIndex);
		mPingerPanels.set(newIndex, pPingerPanel);
		mPingerPanels.set(index, otherElement);
		relayout();
	}
	private void relayout() {
		System.out.println("MainWindow.relayout()");
		// getComponents returns an array, so removing while looping over it is fine. Only
		// PingerPanels are removed, which keeps the top button row first.
		for (final Component c : getContentPane().getComponents()) {
			System.out.println("\t"+c);
			if (c instanceof PingerPanel) {
				remove( c );
				System.out.println("Removing "+((PingerPanel) c).getPinger());
			}
		}
		for (final PingerPanel pp : mPingerPanels) {
			System.out.println("Re-adding "+pp.getPinger());
			add(pp);
		}
		pack();
	}
	/** 
	 * 		returns null if no window shall be shown; 
	 * 		returns true if all pingers are reachable
	 * 		returns false if any of the pingers is not reachable
	 */
	public Boolean areAllReachable() {
		boolean used = false;
		for (final PingerPanel pingerPanel : mPingerPanels) {
			final Pinger p = pingerPanel.getPinger();
			if (!p.getUseAlertWindow()) continue; // no alert window wanted for this pinger; ignore
			used = true; //one alert window is used!
			// Stops at the first unreachable pinger that wants the alert. Pingers without the
			// alert never affect the result, even when they are down.
			if (!p.isReachable()) return false;
		}
		if (!used) return null; //no alert window wanted from any pinger!
		return true;
	}

	public boolean useSound() {
		return gChkSound.isSelected();
	}


}
