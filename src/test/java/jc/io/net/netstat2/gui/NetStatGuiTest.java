package jc.io.net.netstat2.gui;

import static jc.io.net.netstat2.gui.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jc.io.net.netstat2.enums.EPingerStatus;
import jc.io.net.netstat2.logic.Pinger;

class NetStatGuiTest {

	@BeforeEach
	void clearSettings() throws Exception {
		// Settings saved when one test's window closes would otherwise be loaded by the next
		// test's start().
		PREFS.clear();
	}
	@AfterEach
	void closeWindows() throws Exception {
		// Closing is only queued on the event thread, so the wait below is needed; a window left
		// visible could be picked up by window(), which takes the last visible one of a type.
		for (final Window w : Window.getWindows()) {
			if (w.isVisible()) close(w);
		}
		waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(Window::isVisible));
	}

	/**
	 * The state of the backend behind a pinger, e.g. STOPPED once its line was replaced or
	 * removed.
	 */
	private static EPingerStatus status(Pinger pPinger) {
		return pPinger.getPinger().getStatus();
	}

	@Test
	void startShowsTitledWindowWithSavedPingers() throws Exception {
		savedPinger(0, "127.0.0.1", "home", false, false);
		// Overrides the saved delay to 500, so the line must show the saved value rather than
		// 1000.
		PREFS.putInt(Pinger.PREFIX + "0-delay", 500);
		final MainWindow main = start();
		assertEquals("JC NetStat 2.1.3 BETA", main.getTitle());
		// button() throws when no button has the text, so this loop asserts that all three
		// controls exist.
		for (final String control : List.of("Add new pinger", "Sound", "OnTop")) button(main, control);
		final PingerPanel panel = panels(main).get(0);
		waitFor(() -> shown(panel).startsWith("home (500/1000): "));
	}

	@Test
	void addPingsLocalhostAndTurnsTheSpinner() throws Exception {
		final MainWindow main = start();
		click(main, "Add new pinger");
		// The click is queued, so the panel only appears once the event thread has run it.
		final PingerPanel panel = waitFor(() -> panels(main).stream().findFirst().orElse(null));
		final String first = waitFor(() -> {
			final String s = shown(panel);
			return s.matches("127\\.0\\.0\\.1 \\(1000/1000\\): \\d+\\.\\d+ [-\\\\|/]") ? s : null;
		});
		// The spinner has turned once the last character differs from the one first seen, which
		// shows the line keeps updating.
		waitFor(() -> shown(panel).charAt(shown(panel).length() - 1) != first.charAt(first.length() - 1));
	}

	@Test
	void editShowsValuesAndReplacesOrKeepsThePinger() throws Exception {
		final MainWindow main = start();
		click(main, "Add new pinger");
		final PingerPanel panel = waitFor(() -> panels(main).stream().findFirst().orElse(null));
		final Pinger old = panel.getPinger();

		final PingerDialog cancelled = edit(panel);
		assertEquals(List.of("", "127.0.0.1", "1000", "1000"), fields(cancelled).stream().map(f -> f.getText()).toList());
		assertFalse(button(cancelled, "Use Alert Window").isSelected() || button(cancelled, "Log").isSelected());
		click(cancelled, "Cancel");
		waitFor(() -> !cancelled.isVisible());
		final PingerDialog closed = edit(panel);
		close(closed);
		waitFor(() -> !closed.isVisible());
		// Neither Cancel nor the window's close button may replace the pinger.
		assertSame(old, panel.getPinger());

		PingerDialog dialog = edit(panel);
		// A delay that is no number must bring up an error and leave the dialog open for
		// correction.
		type(fields(dialog).get(2), "abc");
		click(dialog, "OK");
		final JOptionPane error = message();
		assertTrue(dialog.isVisible());
		// Closing the message's own window returns to the edit dialog, which still holds the typed
		// values.
		close(SwingUtilities.getWindowAncestor(error));
		type(fields(dialog).get(0), "web");
		type(fields(dialog).get(2), "500");
		click(dialog, "OK");
		waitFor(() -> shown(panel).startsWith("web (500/1000): "));
		// A valid OK replaces the pinger: the line shows the new tag and delay, and the old
		// backend stops.
		waitFor(() -> status(old) == EPingerStatus.STOPPED);

		dialog = edit(panel);
		assertEquals("web", fields(dialog).get(0).getText());
		// "-" clears the tag, so the line falls back to showing the host.
		type(fields(dialog).get(0), "-");
		click(dialog, "OK");
		waitFor(() -> shown(panel).startsWith("127.0.0.1 (500/1000): "));
	}

	@Test
	void popupMovesAndRemovesLines() throws Exception {
		final MainWindow main = start();
		click(main, "Add new pinger");
		click(main, "Add new pinger");
		// Both lines are captured together once two exist, in display order.
		final List<PingerPanel> added = waitFor(() -> panels(main).size() == 2 ? panels(main) : null);
		menu(added.get(0), "down");
		waitFor(() -> panels(main).equals(List.of(added.get(1), added.get(0))));
		// "up" on the same panel undoes the swap, so the list equals the original again.
		menu(added.get(0), "up");
		waitFor(() -> panels(main).equals(added));

		final Pinger removed = added.get(0).getPinger();
		// Waits for a first successful ping, so the STOPPED checked after removal is a change from
		// a running pinger.
		waitFor(() -> status(removed) == EPingerStatus.SUCCESS);
		menu(added.get(0), "remove");
		waitFor(() -> panels(main).equals(List.of(added.get(1))));
		waitFor(() -> status(removed) == EPingerStatus.STOPPED);
	}

	@Test
	void unresolvableHostShowsRedNotReachable() throws Exception {
		savedPinger(0, "nosuchhost.invalid", "gone", false, false);
		final PingerPanel panel = panels(start()).get(0);
		// Both the fixed text and pure red pixels are required; showsRed paints the panel into an
		// image to look for them.
		waitFor(() -> "gone: [ not reachable ]".equals(shown(panel)) && showsRed(panel));
	}

	@Test
	void alertWindowShowsRedGreenAndHides() throws Exception {
		final Pinger unanswered = new Pinger(1000, "nosuchhost.invalid", 1000, null, false, true);
		// A pinger asked before any ping has finished must not count as reachable.
		assertFalse(unanswered.isReachable(), "reachable before any ping has finished");
		unanswered.stop();
		// Saved with the alert window on, so start() opens an AlertWindow, red while the host does
		// not resolve.
		savedPinger(0, "nosuchhost.invalid", "", true, false);
		final MainWindow main = start();
		final AlertWindow alert = window(AlertWindow.class);
		final PingerPanel panel = panels(main).get(0);
		waitFor(() -> alert.isVisible() && Color.RED.equals(alert.getBackground()));

		PingerDialog dialog = edit(panel);
		// Unticking the option and saving hides the alert window; ticking it again below brings it
		// back red.
		click(dialog, "Use Alert Window");
		click(dialog, "OK");
		waitFor(() -> !alert.isVisible());

		dialog = edit(panel);
		click(dialog, "Use Alert Window");
		click(dialog, "OK");
		waitFor(() -> alert.isVisible() && Color.RED.equals(alert.getBackground()));

		dialog = edit(panel);
		// Switching the host to localhost turns the same alert window green once a ping succeeds.
		type(fields(dialog).get(1), "127.0.0.1");
		click(dialog, "OK");
		waitFor(() -> alert.isVisible() && Color.GREEN.equals(alert.getBackground()));
	}

	@Test
	void closingKeepsPingersSoundAndBounds() throws Exception {
		final MainWindow main = start();
		click(main, "Add new pinger");
		waitFor(() -> panels(main).size() == 1);
		click(main, "Sound");
		final Rectangle bounds = new Rectangle(40, 50, 400, 300);
		// invokeAndWait makes sure the bounds are set before the close saves them.
		SwingUtilities.invokeAndWait(() -> main.setBounds(bounds));
		close(main);
		waitFor(() -> !main.isVisible());

		final MainWindow again = start();
		// A new window instance proves the values came from saved settings.
		assertNotSame(main, again);
		final Pinger p = panels(again).get(0).getPinger();
		assertEquals("127.0.0.1", p.getHost());
		// The tag itself stays empty; only the interpreted tag falls back to the host.
		assertEquals("127.0.0.1", p.getInterpretedTag());
		assertEquals("", p.getTag());
		assertTrue(button(again, "Sound").isSelected());
		assertEquals(bounds, again.getBounds());
	}

	@Test
	void logRecordsStatusChangesAndOpenLogOpensIt() throws Exception {
		// The log is named from host and tag in the working directory; deleting it first keeps old
		// content from passing the checks.
		final Path log = Path.of("127.0.0.1-t.log");
		Files.deleteIfExists(log);
		savedPinger(0, "127.0.0.1", "t", false, true);
		final MainWindow main = start();
		waitFor(() -> Files.exists(log) && Files.readString(log).contains("Connection OK"));
		assertTrue(Files.readString(log).contains("Log started"));

		final PingerDialog dialog = edit(panels(main).get(0));
		click(dialog, "Open Log");
		// The file goes to the desktop's default application; with none here, the error names it.
		final JOptionPane error = message();
		// message() returns the first visible option pane, here the error from opening the log.
		assertTrue(String.valueOf(error.getMessage()).contains("127.0.0.1-t.log"), "" + error.getMessage());
	}

	@Test
	void onTopKeepsTheWindowAbove() throws Exception {
		final MainWindow main = start();
		click(main, "OnTop");
		// Polls until the window reports always-on-top, since the click is only queued.
		waitFor(main::isAlwaysOnTop);
	}

	@Test
	void createPingerGivesNewPingerOnOkAndNullOnCancel() throws Exception {
		// createPinger blocks until its dialog closes, so it runs on another thread while the test
		// drives the dialog.
		final CompletableFuture<Pinger> created = CompletableFuture.supplyAsync(PingerDialog::createPinger);
		PingerDialog dialog = window(PingerDialog.class);
		// A dialog for a new pinger starts with an empty tag and host and 1000 for delay and
		// timeout.
		assertEquals(List.of("", "", "1000", "1000"), fields(dialog).stream().map(f -> f.getText()).toList());
		type(fields(dialog).get(1), "127.0.0.1");
		click(dialog, "OK");
		final Pinger p = created.get(30, TimeUnit.SECONDS);
		// Stopped at once, since this pinger belongs to no window that would stop it.
		p.stop();
		assertEquals("127.0.0.1 1000 1000", p.getHost() + " " + p.getDelayMs() + " " + p.getMaxTimeoutMs());

		final CompletableFuture<Pinger> cancelled = CompletableFuture.supplyAsync(PingerDialog::createPinger);
		dialog = window(PingerDialog.class);
		click(dialog, "Cancel");
		// Cancel makes createPinger return null rather than a pinger.
		assertNull(cancelled.get(30, TimeUnit.SECONDS));
	}
}
