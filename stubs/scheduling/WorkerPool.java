// Stand-in for kotlinx.coroutines.scheduling.CoroutineScheduler, whose Worker threads run its tasks.
package scheduling;

public final class WorkerPool {
    /**
     * Empty body, so it runs no tasks, unlike the kotlinx Worker.
     */
    public static class Worker extends Thread {
    }
}
