package jc.io.net.netstat2.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jc.io.net.netstat2.JcNetStat2;
import jc.io.net.netstat2.logic.Pinger;
import jc.lib.gui.controls.tagged.TagValue;

/**
 * Drives the program's windows as a user does: every action is queued on the event thread, so one
 * that opens a modal dialog does not hold up the test.
 */
public final class Gui {
	static final Preferences PREFS = Preferences.userNodeForPackage(MainWindow.class);

	/** Polls pCheck until it gives something other than null or false, for at most 30 s. */
	public static <T> T waitFor(Callable<T> pCheck) throws Exception {
		for (int i = 0; i < 300; i++) {
			final T value = pCheck.call();
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Stores a pinger as the program saves it, with 1000/1000 ms. */
	static void savedPinger(int pIndex, String pHost, String pTag, boolean pAlertWindow, boolean pLog) {
		PREFS.put("ping-count", "" + (pIndex + 1));
		PREFS.put(Pinger.PREFIX + pIndex + "-host", pHost);
		PREFS.put(Pinger.PREFIX + pIndex + "-tag", pTag);
		PREFS.putBoolean(Pinger.PREFIX + pIndex + "-alertWindow", pAlertWindow);
		PREFS.putBoolean(Pinger.PREFIX + pIndex + "-log", pLog);
	}

	static MainWindow start() throws Exception {
		JcNetStat2.main(new String[0]);
		return window(MainWindow.class);
	}
	static <T extends Window> T window(Class<T> pType) throws Exception {
		return waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> pType.isInstance(w) && w.isVisible())
				.map(pType::cast).reduce((a, b) -> b).orElse(null));
	}
	static void close(Window pWindow) {
		SwingUtilities.invokeLater(() -> pWindow.dispatchEvent(new WindowEvent(pWindow, WindowEvent.WINDOW_CLOSING)));
	}

	static <T extends Component> List<T> find(Container pRoot, Class<T> pType) {
		final List<T> found = new ArrayList<>();
		for (final Component c : pRoot.getComponents()) {
			if (pType.isInstance(c)) found.add(pType.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, pType));
		}
		return found;
	}
	static List<PingerPanel> panels(MainWindow pWindow) {
		return find(pWindow.getContentPane(), PingerPanel.class);
	}
	static AbstractButton button(Container pRoot, String pText) {
		return find(pRoot, AbstractButton.class).stream().filter(b -> pText.equals(b.getText())).findFirst().orElseThrow();
	}
	static void click(Container pRoot, String pText) {
		final AbstractButton button = button(pRoot, pText);
		SwingUtilities.invokeLater(button::doClick);
	}
	static void menu(PingerPanel pPanel, String pText) {
		click(pPanel.getComponentPopupMenu(), pText);
	}

	/** Double-clicks the line and gives the "Edit Pinger" dialog that opens. */
	static PingerDialog edit(PingerPanel pPanel) throws Exception {
		SwingUtilities.invokeLater(() -> pPanel.dispatchEvent(
				new MouseEvent(pPanel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false)));
		return window(PingerDialog.class);
	}
	/** Tag, host, delay and timeout fields, in that order. */
	static List<TagValue> fields(PingerDialog pDialog) {
		return find(pDialog.getContentPane(), TagValue.class);
	}
	static void type(TagValue pField, String pText) {
		SwingUtilities.invokeLater(() -> pField.setText(pText));
	}

	/** The message dialog showing, e.g. an error. */
	static JOptionPane message() throws Exception {
		return waitFor(() -> Arrays.stream(Window.getWindows()).filter(Window::isVisible)
				.flatMap(w -> find(w, JOptionPane.class).stream()).findFirst().orElse(null));
	}

	/** The text the line shows. */
	static String shown(PingerPanel pPanel) throws Exception {
		final Field lastElement = PingerPanel.class.getDeclaredField("mLastElement");
		lastElement.setAccessible(true);
		return String.valueOf(lastElement.get(pPanel));
	}
	static boolean showsRed(PingerPanel pPanel) {
		final BufferedImage image = new BufferedImage(pPanel.getWidth(), pPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		pPanel.paint(image.getGraphics());
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if ((image.getRGB(x, y) & 0xFFFFFF) == 0xFF0000) return true;
			}
		}
		return false;
	}
}
