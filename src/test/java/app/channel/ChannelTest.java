/*
 * Drives ChannelSender directly, using TestRuntime.Recorder continuations whose results lists show
 * what each suspended send or hasNext was resumed with. The constructor's first argument picks the
 * mode. With 0, sends finish at once and their elements are buffered. With 1, an offer with no
 * receiver fails and a send suspends. The second argument is the handler given each element that
 * is never delivered; its calls are collected in undelivered. received polls with a fresh Recorder
 * and maps a closed result to null. failure reads a recorder's first result as a failure.
 */
package app.channel;

import static org.junit.Assert.*;
import static runtime.CoroutineSupport.COROUTINE_SUSPENDED;
import static runtime.CoroutineSupport.failureOf;

import app.coroutines.core.TestRuntime;
import app.coroutines.core.TestRuntime.Recorder;

import base.Outcome;
import errors.DeliveryException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;

public class ChannelTest {
    /**
     * Shared continuation for sends and iterator calls whose results the tests check.
     */
    private final Recorder caller = new Recorder();
    private final List<Object> undelivered = new ArrayList<>();

    private static Object received(ReceiveChannel<String> channel) {
        // The cast expects a ChannelResult rather than a suspension, so this helper is used only
        // where an element or a close is already there.
        ChannelResult<? extends String> result = (ChannelResult<? extends String>) channel.hasNext(new Recorder());
        return result.isClosed() ? null : result.getOrThrow();
    }

    private static Throwable failure(Recorder recorder) {
        return Outcome.exceptionOf(recorder.results.get(0));
    }

    @Test
    public void unlimitedChannelBuffersAndReceiversTakeOffers() {
        ChannelSender channel = new ChannelSender(0, null);
        // In mode 0 a send returns o7.i_2.a instead of COROUTINE_SUSPENDED.
        assertSame(o7.i_2.a, channel.send("a", caller));
        channel.send("b", caller);
        assertEquals("a", received(channel));
        assertEquals("b", received(channel));
        ChannelIterator<String> iterator = channel.iterator();
        // The buffer is empty, so the iterator suspends on caller. The offer below resumes it with
        // true, and next then returns "c".
        assertSame(COROUTINE_SUSPENDED, iterator.hasNext(caller));
        assertSame(AbstractChannel.OFFER_SUCCESS, channel.offerInternal("c"));
        assertEquals(List.of(true), caller.results);
        assertEquals("c", iterator.next());
        channel.close(null);
        // After a close with no cause and nothing buffered, hasNext answers false directly.
        assertEquals(false, iterator.hasNext(caller));
    }

    @Test
    public void rendezvousSendersWaitOrHandTheirElementOn() {
        // The handler records each element. ArrayList.add always returns true, so the handler
        // returns o7.i_2.a.
        ChannelSender channel = new ChannelSender(1, element -> undelivered.add(element) ? o7.i_2.a : null);
        // No receiver is waiting, so the rendezvous offer fails and the send that follows
        // suspends.
        assertSame(AbstractChannel.OFFER_FAILED, channel.offerInternal("x"));
        assertSame(COROUTINE_SUSPENDED, channel.send("x", caller));
        // The receive takes the suspended sender's element and resumes caller with o7.i_2.a.
        assertEquals("x", received(channel));
        assertEquals(List.of(o7.i_2.a), caller.results);
        Recorder cancelled = new Recorder(), closed = new Recorder();
        channel.send("cancelled", cancelled);
        ((SendQueueNode) channel.queue.getPrevNode()).cancel();
        assertTrue(failure(cancelled) instanceof CancellationException);
        // With no sender left, a receive suspends. The offer that follows goes to that receiver,
        // so its element never reaches the handler.
        assertSame(COROUTINE_SUSPENDED, channel.hasNext(new Recorder()));
        channel.offerInternal("to the receiver");
        channel.send("removed", new Recorder());
        // Although this node is unlinked by hand, the final list shows that "removed" still
        // reaches the handler.
        assertTrue(channel.queue.getPrevNode().unlink());
        channel.send("closed", closed);
        // Close, then cancel. The still-suspended "closed" send fails with ChannelClosedException,
        // and its element is handed over.
        channel.close(null);
        channel.cancel(null);
        assertTrue(failure(closed) instanceof ChannelClosedException);
        assertEquals(List.of("cancelled", "removed", "closed"), undelivered);
    }

    @Test
    public void closedChannelAnswersOffersWithItsClosed() {
        IllegalStateException cause = new IllegalStateException();
        ChannelSender channel = new ChannelSender(0, null);
        // Buffered before the close, "kept" can still be received afterwards.
        channel.send("kept", caller);
        assertTrue(channel.close(cause));
        // Once the channel is closed, an offer returns a Closed token carrying the close cause,
        // and a later send fails with that same cause.
        assertSame(cause, ((Closed<?>) channel.offerInternal("late")).closeCause);
        Recorder late = new Recorder();
        channel.send("late", late);
        assertSame(cause, failure(late));
        assertEquals("kept", received(channel));
        // After the buffer drains, received maps the closed result to null.
        assertNull(received(channel));
    }

    @Test
    public void cancelHandsEveryBufferedElementOnThenThrowsTheFailure() {
        ChannelSender channel = new ChannelSender(0, element -> {
            undelivered.add(element);
            if (element.equals("bad")) {
                throw new IllegalArgumentException("bad");
            }
            return o7.i_2.a;
        });
        for (String element : new String[] {"a", "bad", "c"}) {
            channel.send(element, caller);
        }
        // Cancel passes all three elements to the handler, even though "bad" throws. The failure
        // surfaces afterwards as a DeliveryException wrapping that exception.
        assertEquals("bad", assertThrows(DeliveryException.class, () -> channel.cancel(null)).getCause().getMessage());
        assertEquals(List.of("a", "bad", "c"), undelivered);
    }

    @Test
    public void producerClosesItsChannelAndReportsAnUnhandledFailure() throws Exception {
        ChannelSender channel = new ChannelSender(0, null);
        // A producer completed with o7.i_2.a closes its channel with a null cause.
        new ProducerCoroutine<String>(s7.h_2.j, channel).m(o7.i_2.a);
        assertNull(((Closed<?>) channel.offerInternal("x")).closeCause);
        Exception failure = new Exception(), cancel = new CancellationException();
        // This producer runs on its own thread inside uncaughtIn, so nothing it throws can fail
        // the test. Its plain exception reaches the handled list, while the CancellationException
        // of the next producer does not.
        TestRuntime.uncaughtIn(() -> new ProducerCoroutine<String>(s7.h_2.j, channel).m(failureOf(failure)));
        new ProducerCoroutine<String>(s7.h_2.j, channel).m(failureOf(cancel));
        assertTrue(TestRuntime.handled.contains(failure));
        assertFalse(TestRuntime.handled.contains(cancel));
    }
}
