/*
 * Passes the caller's text and a fixed Portuguese sentence, saying the permission is needed to
 * start the SDK, to ToStringHelper.concat to form the message.
 */
package com.dorlemex.documentdetector.output.failure;

import common.ToStringHelper;

@Deprecated
public class PermissionReason extends SDKFailure {

    public PermissionReason(String msg) {
        super(ToStringHelper.concat(msg, " é necessária para iniciar o SDK. Por favor, requisite-a ao seu usuário"));
    }
}
