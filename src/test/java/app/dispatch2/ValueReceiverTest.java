/*
 * Checks that TaskRunnable kind 1 hands a Signal to the Receiver's receive and kind 2 hands an
 * Element to receiveElement, with the constructor argument order reversed between the two kinds.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;

import channels.Element;
import coroutines.Receiver;
import coroutines.Signal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ValueReceiverTest {
    @Test
    public void handsSignalThenElementToReceiver() {
        List<Object> got = new ArrayList<>();
        Receiver rcv = new Receiver() {
            public void receive(Signal s) {
                got.add(s);
            }

            public void receiveElement(Element e) {
                got.add(e);
            }
        };
        Signal sig = new Signal() {};
        Element el = new Element() {};
        // Both jobs run synchronously, so got holds the signal before the element.
        new TaskRunnable(1, sig, rcv).run();
        new TaskRunnable(2, rcv, el).run();
        assertEquals(Arrays.asList(sig, el), got);
    }
}
