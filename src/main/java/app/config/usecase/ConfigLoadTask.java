package app.config.usecase;

import app.comment.repository.SdkStateRepository;

import usecase.FlowUseCase;

import logging.SdkLogger;

import Z7.s_2;

public final class ConfigLoadTask extends FlowUseCase {
    private final SdkStateRepository sdkStateRepository;

    public ConfigLoadTask(SdkStateRepository sdkStateRepository, SdkLogger owLogger) {
        s_2.e(sdkStateRepository, "sdkStateRepository");
        s_2.e(owLogger, "owLogger");
        super(owLogger);
        this.sdkStateRepository = sdkStateRepository;
    }

    @Override
    protected n8.f_2 buildFlow() {
        return sdkStateRepository.c();
    }
}
