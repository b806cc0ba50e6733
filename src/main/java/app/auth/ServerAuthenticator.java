/*
 * Answers OkHttp authentication challenges by handing the route, the response and the stored
 * username and password to one of two static helpers. The choice is fixed at construction by
 * serverType.
 */
package app.auth;

import com.dorlemex.documentdetector.controller.server.OldServer;
import com.dorlemex.documentdetector.controller.server.Server;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ServerAuthenticator implements Authenticator {
    public final int serverType;
    public final String username;
    public final String password;

    public ServerAuthenticator(int serverType, String username, String password) {
        this.serverType = serverType;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Request authenticate(Route route, Response response) throws IOException {
        // Only 0 selects OldServer; every other value, negatives included, falls to the default
        // branch and uses Server.
        switch (serverType) {
            case 0:
                return OldServer.proxyAuthenticate(username, password, route, response);

            default:
                return Server.proxyAuthenticate(username, password, route, response);
        }
    }
}
