/*
 * One row of the main window that shows the latest result of its Pinger. It registers on the
 * pinger's EVENT, and each event reads the pinger's status and shows either the pinger's text or
 * its last exception in red. A double click opens PingerDialog and swaps in the returned pinger.
 * The popup menu asks MainWindow to move the row up or down or to remove it.
 */
package jc.io.net.netstat2.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.LineBorder;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.Pinger;
import jc.io.net.netstat2.util.HostNotReachableException;
import jc.lib.gui.menu.JcMenuItem;

public class PingerPanel extends JPanel implements Pinger.IPingerListener {
	private static final long serialVersionUID = 6148254410538200300L;


	private final MainWindow mMainWindow;
	private Pinger mPinger;
	/**
	 * Text painted by paint; while it is null, nothing is drawn. mLastTypeIsException selects red
	 * for it.
	 */
	private Object mLastElement = null;
	private boolean mLastTypeIsException = false;

	public PingerPanel(MainWindow pMainWindow, Pinger pPinger) {
		mMainWindow = pMainWindow;
		setPinger(pPinger);
		final int height = 14;
		setMinimumSize(new Dimension(30,height));
		// The 14-pixel height leaves room for the text drawn at baseline 12 in paint.
		setPreferredSize(new Dimension(200,height));
		setBorder(new LineBorder(Color.WHITE));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent pEvent) {
				if (pEvent.getClickCount() >= 2) {
					gPanel_doubleClick();
				}
			}
		});
		
		JPopupMenu menu = new JPopupMenu();
		menu.add(new JcMenuItem("up", ()->switchItem(-1)));
		menu.add(new JcMenuItem("down", ()->switchItem(1)));
		menu.addSeparator();
		menu.add(new JcMenuItem("remove", ()->removeItem()));
		this.setComponentPopupMenu(menu);
	}
	private void switchItem(int pDirection) {
		mMainWindow.switchPanel(this, pDirection);
	}
	private void removeItem() {
		mMainWindow.removePanel(this);
	}
	public void stop() {
		mPinger.stop();
	}
	public Pinger getPinger() {
		return mPinger;
	}

	protected void gPanel_doubleClick() {
		final Pinger p = PingerDialog.getPinger(mPinger);
		if (p == null) return;
		setPinger(p);
	}


	private void setPinger(Pinger pPinger) {
		// The old pinger is stopped even when the same instance is passed back. In that case it
		// returns before adding a second listener. In the constructor, mPinger is still null, so
		// it only assigns.
		if (mPinger != null) mPinger.stop();
		if (pPinger == mPinger) return;
		mPinger = pPinger;
		// The listener ignores the event object and reads mPinger's current state.
		mPinger.EVENT.addListener(e-> iPingerListener());
	}


	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (mLastElement == null) return;
		if (mLastTypeIsException)	g.setColor(Color.RED);
		else if (mLastElement instanceof Exception) g.setColor(Color.BLACK);
		g.drawString(mLastElement.toString(), 5, 12);
	}



	@Override
	public void iPingerListener_exception(Pinger pSource, Exception pE) {
		// HostNotReachableException shows as "not reachable". A null exception shows as "tag:
		// null". Any other exception is shown with its text and also printed to stderr.
		if (pE != null && pE.getClass() == HostNotReachableException.class)
			mLastElement = pSource.getInterpretedTag()+": [ not reachable ]";
		else 
			mLastElement = pSource.getInterpretedTag()+": "+pE;
		mLastTypeIsException = true;
		repaint();
		if (pE != null && pE.getClass() != HostNotReachableException.class) {
			System.err.println("FUICKEN!"); // Should never happen....
			pE.printStackTrace();
		}
	}

	@Override
	public void iPingerListener_update(Pinger pSource, float pPingTime) {
		mLastElement = pSource.toString();
		mLastTypeIsException = false;
		repaint();
	}
	private void iPingerListener( ) {
		// With no inner pinger the status counts as STOPPED. STOPPED and both failure states take
		// the exception path with getLastException, which may be null.
		final EPingerStatus status = (mPinger != null && mPinger.getPinger() != null) ? mPinger.getPinger().getStatus() : EPingerStatus.STOPPED;
		switch (status) {
			case START_FAIL:
			case RUN_FAIL:
			case STOPPED:
				iPingerListener_exception(mPinger, mPinger.getLastException());
				break;
			case SUCCESS:
				iPingerListener_update(mPinger, mPinger.getPing());
				break;
		}
	}
}
