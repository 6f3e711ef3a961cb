// Stand-in for the maker's own library (jc.lib), written from this project's calls.
package jc.lib.lang.thread.event;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners may be added from any thread while the event fires.
 */
public class JcEvent<T> {
	private final CopyOnWriteArrayList<Consumer<T>> mListeners = new CopyOnWriteArrayList<>();

	public void addListener(Consumer<T> pListener) {
		mListeners.add(pListener);
	}
	public void trigger(T pSource) {
		for (final Consumer<T> listener : mListeners) listener.accept(pSource);
	}
}
