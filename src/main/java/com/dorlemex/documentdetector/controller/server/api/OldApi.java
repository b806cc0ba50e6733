/*
 * Empty marker interface, extended by OldMobileApi.
 */
package com.dorlemex.documentdetector.controller.server.api;

public interface OldApi {

}
