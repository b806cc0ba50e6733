/*
 * Keeps a process-wide session id, generated by CafAnalyticsUtil from a tenant token and secret,
 * along with a customer hash field that this class never sets.
 */
package com.dorlemex.documentdetector.controller.utils;

import io.caf.sdk.common.analytics.util.CafAnalyticsUtil;

import org.jetbrains.annotations.NotNull;

public class Session {
    public static String sessionId = null;
    public static String customerHash = null;

    public static void createId(@NotNull String tenantToken, @NotNull String secret) {
        sessionId = CafAnalyticsUtil.generateSessionId(tenantToken, secret);
    }

    /*
     * Returns null until createId has been called.
     */
    public static String getSessionId() {
        return sessionId;
    }
}
