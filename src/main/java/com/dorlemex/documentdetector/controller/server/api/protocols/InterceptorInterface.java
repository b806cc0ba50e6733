/*
 * Three boolean interceptor flags; both Api subclasses return true for all of them.
 */
package com.dorlemex.documentdetector.controller.server.api.protocols;

public interface InterceptorInterface {
    boolean isExpiredTokenIntercept();
    boolean isContentSignatureIntercept();
    boolean isSignedResponseIntercept();
}
