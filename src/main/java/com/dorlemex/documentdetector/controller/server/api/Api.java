/*
 * Abstract base that combines the base-URL contract with the interceptor-flag contract; GenericApi
 * and MobileApi extend it.
 */
package com.dorlemex.documentdetector.controller.server.api;

import com.dorlemex.documentdetector.controller.server.api.protocols.BaseUrlInterface;
import com.dorlemex.documentdetector.controller.server.api.protocols.InterceptorInterface;

public abstract class Api implements BaseUrlInterface, InterceptorInterface {

}
