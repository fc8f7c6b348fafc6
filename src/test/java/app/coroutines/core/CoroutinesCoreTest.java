/*
 * Checks the runtime's context, dispatcher, stack-frame, exception and job-node helpers. Each test
 * builds its own inputs from small local types. Tag is a copyable element under one of two keys,
 * and its name records every copy or merge, so the asserted strings show which path
 * ContextUtils.plus took. Frame and Probe form chains of callers that end in a Probe, which keeps
 * the pair saved into it. The exception test relies on TestRuntime.Handler adding to
 * TestRuntime.handled.
 */
package app.coroutines.core;

import static org.junit.Assert.*;

import app.coroutines.core.TestRuntime.Recorder;
import app.dispatch.core.DispatchedCoroutine;

import java.util.List;

import org.junit.Test;

public class CoroutinesCoreTest {
    static final class Tag extends s7.a_2 implements CopyableElement {
        final String name;

        Tag(s7.f_2.b_2<?> key, String name) {
            super(key);
            this.name = name;
        }

        /**
         * The copy appends "+copy" to the name, so a copied element is told apart from the
         * original.
         */
        public CopyableElement copyForChild() {
            return new Tag(j, name + "+copy");
        }

        /**
         * Joins this name and the overwritten element's name with "+", this one first. For
         * example, left "a" and right "a2" give "a+a2".
         */
        public s7.f_2 mergeForChild(s7.f_2.a_2 overwriting) {
            return new Tag(j, name + "+" + ((Tag) overwriting).name);
        }
    }

    /**
     * Two distinct key objects, so a Tag under A and a Tag under B can sit in one context.
     */
    static final s7.f_2.b_2<Tag> A = new s7.f_2.b_2<Tag>() {}, B = new s7.f_2.b_2<Tag>() {};

    @Test
    public void plusCopiesAndMergesCopyableElements() {
        s7.f_2 left = new Tag(A, "a").y(new CoroutineId(1));
        // A is on both sides and gets merged. B is only on the right and gets copied. CoroutineId
        // is not copyable and passes through unchanged.
        s7.f_2 sum = ContextUtils.plus(left, new Tag(A, "a2").y(new Tag(B, "b")), false);
        assertEquals("a+a2", sum.d(A).name);
        assertEquals("b+copy", sum.d(B).name);
        assertEquals(1, sum.d(CoroutineId.KEY).id);
        // copyable only on the left: copied when forceMerge, else kept
        assertEquals("a+copy", ContextUtils.plus(left, s7.h_2.j, true).d(A).name);
        assertEquals("a", ContextUtils.plus(left, s7.h_2.j, false).d(A).name);
    }

    @Test
    public void dispatcherKeysAndContinuations() {
        TestRuntime.Queue dispatcher = new TestRuntime.Queue();
        s7.f_2 context = new CoroutineId(2).y(dispatcher);
        // The dispatcher is found under both keys. Removing it by CoroutineDispatcher.KEY also
        // removes it under s7.e_2.a_2.j.
        assertSame(dispatcher, context.d(s7.e_2.a_2.j));
        assertSame(dispatcher, context.d(CoroutineDispatcher.KEY));
        assertNull(context.g(CoroutineDispatcher.KEY).d(s7.e_2.a_2.j));
        Recorder recorder = new Recorder(context);
        // The intercepted wrapper sends "x" through the Queue, so the recorder sees nothing until
        // the first queued block runs.
        s7.d_2<Object> wrapped = runtime.CoroutineSupport.intercepted(recorder);
        wrapped.m("x");
        dispatcher.blocks.get(0).run();
        dispatcher.q(wrapped);
        // Unconfined queues nothing, so "y" follows "x" straight away.
        Unconfined.INSTANCE.r(recorder).m("y");
        assertEquals(List.of("x", "y"), recorder.results);
    }

    static class Frame extends Recorder implements u7.d_2 {
        final u7.d_2 caller;

        Frame(u7.d_2 caller) {
            this.caller = caller;
        }

        public u7.d_2 h() {
            return caller;
        }
    }

    static final class Probe extends Frame implements ProbeFrame<Object> {
        o7.e_2<s7.f_2, Object> saved;

        Probe() {
            super(null);
        }

        public void saveContext(o7.e_2<s7.f_2, Object> contextAndElement) {
            saved = contextAndElement;
        }
    }

    @Test
    public void findStackFrameStopsAtADispatchedCoroutineOrTheProbe() {
        Probe probe = new Probe();
        // A DispatchedCoroutine in the chain ends the search before the probe beyond it is
        // reached.
        u7.d_2 scope = new DispatchedCoroutine<>(new Frame(probe), s7.h_2.j);
        assertNull(ContextUtils.findStackFrame(new Frame(new Frame(scope)), new CoroutineId(3), null));
        // With s7.h_2.j as the context, the search also returns null, even though the probe is the
        // next frame.
        assertNull(ContextUtils.findStackFrame(new Frame(probe), s7.h_2.j, null));
        s7.f_2 context = new CoroutineId(3);
        // With a CoroutineId context, the probe two frames up is returned, and it has received
        // that context paired with "old".
        assertSame(probe, ContextUtils.findStackFrame(new Frame(new Frame(probe)), context, "old"));
        assertSame(context, probe.saved.first);
        assertEquals("old", probe.saved.second);
    }

    @Test
    public void exceptionGoesToEachHandlerThenToTheThread() throws Exception {
        RuntimeException e = new RuntimeException("boom");
        s7.f_2 context = new CoroutineId(4);
        // Run on its own thread, the exception is left uncaught and is also recorded by the
        // handler. It gains a suppressed ContextDebugInfo whose message is the context's text.
        assertEquals(List.of(e), TestRuntime.uncaughtIn(() -> ExceptionHandlers.handleCoroutineException(context, e)));
        assertTrue(TestRuntime.handled.contains(e));
        assertEquals(context.toString(), ((ContextDebugInfo) e.getSuppressed()[0]).getMessage());
    }

    @Test
    public void jobCancellationExceptionEqualityHashAndText() {
        Job job = new JobSupport(true);
        JobCancellationException a = new JobCancellationException("m", null, job);
        // An instance with the same message and job is equal. A different JobSupport makes it
        // unequal.
        assertEquals(new JobCancellationException("m", null, job), a);
        assertNotEquals(new JobCancellationException("m", null, new JobSupport(true)), a);
        // With a null cause the hash is (hash("m") × 31 + job.hashCode()) × 31.
        assertEquals(("m".hashCode() * 31 + job.hashCode()) * 31, a.hashCode());
        assertEquals(JobCancellationException.class.getName() + ": m; job=" + job, a.toString());
    }

    @Test
    public void jobNodesLeaveTheStateOrItsList() {
        JobSupport root = new JobSupport(true);
        EmptyJobNode first = new EmptyJobNode(root);
        assertTrue(new EmptyJobNode(first).isEmpty());
        assertFalse(new EmptyJobNode(new EmptyJobNode(null)).isEmpty());
        // Removing through first's next node, with no other node present, returns root to
        // JobSupport.EMPTY.
        first.getNextNode().remove();
        assertSame(JobSupport.EMPTY, root.getState());
        first = new EmptyJobNode(root);
        EmptyJobNode second = new EmptyJobNode(root);
        // With two nodes the state is a NodeList. Removing one keeps that same list as the state,
        // with second's next node last and the list reached again two steps back.
        NodeList list = (NodeList) root.getState();
        first.getNextNode().remove();
        assertSame(list, root.getState());
        assertSame(second.getNextNode(), list.getPrevNode());
        assertSame(list, list.getPrevNode().getPrevNode());
        // A RemoveNodeOp that moves root from the list to EMPTY answers REMOVE_PREPARED when
        // prepared on that list.
        assertSame(DebugUtils.REMOVE_PREPARED, new RemoveNodeOp(list, root, JobSupport.EMPTY).prepare(list));
    }
}
