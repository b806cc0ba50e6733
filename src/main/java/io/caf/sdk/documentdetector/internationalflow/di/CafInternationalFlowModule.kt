package io.caf.sdk.documentdetector.internationalflow.di

/**
 * Generated module interface.
 */
public interface CafInternationalFlowModule
