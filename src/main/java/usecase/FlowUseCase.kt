package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import logging.OwLogger

/**
 * Flow-based use case.
 * Logs start and failure for each flow execution.
 */
abstract class FlowUseCase<R>(
    private val owLogger: OwLogger
) {

    /**
     * Creates a flow from doExecute() with logging.
     */
    fun createFlow(): Flow<R> {
        // The simple name of the concrete subclass is read once, when the flow is built, and is
        // reused in every log line.
        val name = javaClass.simpleName

        return doExecute()
            .onStart {
                // onStart runs on every collection, so each collector produces its own start
                // entry.
                owLogger.log("FlowUseCase: $name started", "FlowUseCase")
            }
            .catch { throwable ->
                owLogger.error("FlowUseCase: $name failed with exception", "FlowUseCase", throwable)
                // Rethrowing is needed because otherwise catch would swallow the failure and the
                // flow would complete normally.
                throw throwable
            }
    }

    /** Implement your actual Flow-based use case here. */
    protected abstract fun doExecute(): Flow<R>

    companion object
}
