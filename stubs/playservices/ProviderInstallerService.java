/* Stand-in for Google Play services' security provider (a closed service on the device, not here),
 * reached through play-services-basement's ProviderInstaller: see README, issue DDM. The start command
 * (AppHost) binds it in installIfNeededAsync's place, for a device that has Play services; the tests'
 * device has none, where the real installer fails. */
package playservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services would put their up-to-date TLS provider first; here the JVM's own provider serves,
 * so the install is done and the listener hears so on the main thread, as Play services answer.
 */
@Implements(value = ProviderInstaller.class, isInAndroidSdk = false)
public class ProviderInstallerService {
    @Implementation
    protected static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
    }
}
