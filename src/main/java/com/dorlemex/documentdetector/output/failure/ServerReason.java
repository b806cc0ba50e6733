/*
 * Takes its message from ServerUnsuccessful and keeps the code in its own field, which getCode
 * returns. The base code and securityErrorCode stay zero.
 */
package com.dorlemex.documentdetector.output.failure;

import com.dorlemex.documentdetector.controller.server.model.response.ServerUnsuccessful;

@Deprecated
public class ServerReason extends SDKFailure {

    public final int code;

    public ServerReason(ServerUnsuccessful serverUnsuccessful, int code) {
        super(serverUnsuccessful.getMessage());
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
