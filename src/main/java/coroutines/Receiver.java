/*
 * Receiver of signals and channel elements, each through its own method.
 */
package coroutines;

import channels.Element;

public interface Receiver {
    void receive(Signal signal);

    void receiveElement(Element element);
}
