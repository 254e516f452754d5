package util;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: the components of a window, and waiting for what a running program does.
 */
public final class Components {

    /** every component of the given type in the tree below the root, the root included */
    public static <T> List<T> find(Component _root, Class<T> _type) {
	List<T> found = new ArrayList<T>();
	if (_type.isInstance(_root)) found.add(_type.cast(_root));
	if (_root instanceof Container) {
	    for (Component child : ((Container) _root).getComponents()) found.addAll(find(child, _type));
	}
	return found;
    }

    /** waits up to 30 s for the condition */
    public static void waitFor(Callable<Boolean> _condition) throws Exception {
	for (int i = 0; i < 300 && !_condition.call(); i++) Thread.sleep(100);
	assertTrue(_condition.call());
    }
}
