package coroutine;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public abstract class ExecutorDispatchersKt {
    /**
     * Each call wraps the executor in a new executor dispatcher, with nothing cached.
     */
    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
