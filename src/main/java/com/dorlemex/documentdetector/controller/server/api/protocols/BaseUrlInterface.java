/*
 * Supplies a base URL for a given Stage.
 */
package com.dorlemex.documentdetector.controller.server.api.protocols;

import com.dorlemex.documentdetector.controller.server.api.Stage;

public interface BaseUrlInterface {
    String getBaseUrl(Stage stage);
}
