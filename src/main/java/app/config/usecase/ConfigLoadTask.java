/*
 * Flow use case whose output is the SDK state stream taken straight from the repository. The
 * logger goes to the superclass first, and only then are both constructor arguments checked for
 * null.
 */
package app.config.usecase;

import kotlinx.coroutines.flow.Flow;

import app.comment.repository.SdkStateRepository;

import usecase.FlowUseCase;

import logging.OwLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigLoadTask extends FlowUseCase {
    private final SdkStateRepository sdkStateRepository;

    public ConfigLoadTask(SdkStateRepository sdkStateRepository, OwLogger owLogger) {
        super(owLogger);
        Intrinsics.checkNotNullParameter(sdkStateRepository, "sdkStateRepository");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.sdkStateRepository = sdkStateRepository;
    }

    @Override
    protected Flow doExecute() {
        // Returns the repository's flow unchanged, with no mapping or error handling added here.
        return sdkStateRepository.getSdkState();
    }
}
