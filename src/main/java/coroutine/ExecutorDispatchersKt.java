package coroutine;

import java.util.concurrent.Executor;

public abstract class ExecutorDispatchersKt {
    /**
     * Each call wraps the executor in a new ExecutorDispatcher, with nothing cached.
     */
    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        return new ExecutorDispatcher(executor);
    }
}
