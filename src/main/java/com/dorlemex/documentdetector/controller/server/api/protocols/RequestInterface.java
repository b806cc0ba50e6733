package com.dorlemex.documentdetector.controller.server.api.protocols;

/** Interface to describe the Requests interface of Api's;
 * It is extended by the request interfaces nested in the Api classes,
 * such as {@code GenericApi} and {@code MobileApi}.
 * */
public interface RequestInterface {
}
