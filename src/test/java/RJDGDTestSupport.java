/*
 * Waits on a polled condition and searches a Swing component tree depth first for the window
 * tests. waitFor fails through a JUnit assertion if the condition never turns true, find returns
 * the first match or null, and buttons collects every button.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

/**
 * Waiting and component lookup shared by the window tests.
 */
class RJDGDTestSupport {
	/** Polls the condition for up to 10 seconds. */
	static void waitFor(Callable<Boolean> c) throws Exception {
		boolean done = c.call();
		// The condition is called once before any sleep, so one that is already true returns at
		// once; 200 sleeps of 50 ms give the 10 seconds.
		for (int i = 0; i < 200 && !done; i++) {
			Thread.sleep(50);
			done = c.call();
		}
		assertTrue(done);
	}

	/** The first component of the type below the container, depth first. */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container)child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The buttons below the container, depth first. */
	static List<AbstractButton> buttons(Container c) {
		List<AbstractButton> ret = new ArrayList<AbstractButton>();
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton) {
				ret.add((AbstractButton)child);
			} else if (child instanceof Container) {
				ret.addAll(buttons((Container)child));
			}
		}
		return ret;
	}
}
