/*
 * Shows a small always-on-top square near the top right of the screen. It is green when every
 * pinger that uses the alert window is reachable and red otherwise. A daemon thread polls
 * MainWindow.areAllReachable and recolors the square. On each change, a second thread enlarges the
 * square, beeps if sound is on, runs an outline animation and shrinks it back. The colour lives in
 * fields shared by the polling thread, the animation threads and painting.
 */
package jc.io.net.netstat2.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JWindow;

import jc.lib.gui.output.robot.JcURobot;
import jc.lib.lang.thread.JcUThread;

public class AlertWindow extends JWindow {

	private static final long serialVersionUID = 1560713474169611844L;
	public final static int DEFAULT_SIZE 				=  8;
	private final static int MAX_SIZE 					= 80;
	private final static Color CONNECTED_COLOR 			= Color.GREEN;
	private final static Color DISCONNECTED_COLOR 		= Color.RED;
	private final static Color INFO_COLOR 				= Color.WHITE;


	private final MainWindow mMainWindow;
	private final Thread mThread;
	/**
	 * dispose clears this flag so runLoop stops at its next check, and it also interrupts the loop
	 * thread during its one-second sleep.
	 */
	private boolean mMayRun;
	private boolean mReachable;
	private Color mCurrentColor;
	private boolean mConnected;

	public AlertWindow(MainWindow pMainWindow) {
		mMainWindow = pMainWindow;
		setDefaultPosition();
		setAlwaysOnTop(true);
		setVisible(true);
		mThread = JcUThread.startDaemonThread(getClass(), ()-> runLoop());
	}

	@Override
	public void dispose() {
		mMayRun = false;
		mThread.interrupt();
		super.dispose();
	}
	@Override
	public void paint(Graphics pG) {
		pG.setColor(Color.BLACK);
		// The black outline is drawn first, and the fill is inset by one pixel so the outline
		// stays visible.
		pG.drawRect(0,0,getWidth(),getHeight());
		pG.setColor(mCurrentColor);
		pG.fillRect(1,1,getWidth()-2,getHeight()-2);

	}
	/**
	 * Checks once per second. A null result hides the window. Only a change in reachability
	 * recolors it and starts the animation. lastReach is null at the start and after each hiding,
	 * so the next result, reachable or not, always shows and colors the window.
	 */
	private void runLoop() {
		mMayRun = true;
		Boolean lastReach = null;
		while (mMayRun) {
			JcUThread.sleep(1000);
			final Boolean reach = mMainWindow.areAllReachable();
			if (reach == null) {
				setVisible(false);
				lastReach = null;
				continue;
			}
			if (!reach.equals(lastReach)) {
				setVisible(true);
				setAlwaysOnTop(true);
				setConnected(reach);
				// The animation runs on its own daemon thread so the one-second polling continues.
				// One run takes at least 3 × 80 × 5 ms = 1200 ms of sleeps.
				JcUThread.startDaemonThread(getClass().getSimpleName()+" display", ()-> displayReachChanged());
				lastReach = reach;
			}
		}
	}
	private void setConnected(boolean pConnected) {
		mConnected = pConnected;
		mCurrentColor = pConnected?CONNECTED_COLOR : DISCONNECTED_COLOR;
		setBackground(mCurrentColor);
		setForeground(mCurrentColor);
		repaint();
	}

	private void displayReachChanged() {
		setChangedPosition();

		if (mMainWindow.useSound()) {
			if (mConnected) {
				JcURobot.beep(2);				
			} else {
				JcURobot.beep(3);
			}
		}

		// c steps from 0 to 39 and then from 40 down to 1, so the outline moves inward and back
		// out, three times. At the 80-pixel size, c = 40 gives a zero-size rectangle at the
		// centre.
		for (int i = 0; i < 3; i++) {
			for (int c = 0; c < 40; c++) drawInfo(c);
			for (int c = 40; c > 0; c--)  drawInfo(c);
		}

		setDefaultPosition();
	}
	/**
	 * Draws a white outline inset by pC, waits 5 ms, then redraws it in the current colour to
	 * erase it. getGraphics is null while the window isn't displayable, and then the step is
	 * skipped.
	 */
	private void drawInfo(int pC) {
		final Graphics g = getGraphics();
		if (g == null) return;
		final int w = getWidth();
		final int h = getHeight();
		g.setColor(INFO_COLOR);
		g.drawRect(pC,pC, w-2*pC, h-2*pC);
		JcUThread.sleep(5);
		g.setColor(mCurrentColor);
		g.drawRect(pC,pC, w-2*pC, h-2*pC);
	}

	protected void setDefaultPosition() {
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a screen 1920 wide, the 8×8 square sits at x = 1850, y = 5.
		this.setBounds(s.width-70, 5, DEFAULT_SIZE, DEFAULT_SIZE);
	}
	private void setChangedPosition() {
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// Shifted left by MAX_SIZE, so the enlarged square ends where the small one begins: on a
		// screen 1920 wide it spans x = 1770 to 1850.
		this.setBounds(s.width-70-MAX_SIZE, 5, MAX_SIZE, MAX_SIZE);
	}


	public boolean isReachable() {
		return mReachable;
	}
	public void setReachable(boolean pReachable) {
		mReachable= pReachable;
	}
}
