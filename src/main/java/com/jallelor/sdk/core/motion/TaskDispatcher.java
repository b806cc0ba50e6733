package com.jallelor.sdk.core.motion;

/** SmoothingStage's routines, picked by keyA + keyB: 0 starts the stage (args[0]), 1 gives its output. */
final class TaskDispatcher {
    private TaskDispatcher() {
    }

    static Object submit(Object[] args, int keyA, int keyB, int salt) {
        SmoothingStage stage = (SmoothingStage) args[0];
        switch (keyA + keyB) {
            case 0:
                stage.start();
                return null;
            case 1:
                return stage.output();
            default:
                throw new IllegalArgumentException("no routine " + (keyA + keyB));
        }
    }
}
