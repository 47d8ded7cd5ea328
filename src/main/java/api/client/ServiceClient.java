package api.client;

import com.google.android.gms.common.Feature;

import java.util.Set;
import common.ConnectionListener;
import common.ServiceCallbacks;
import common.SignOutCallbacks;

/**
 * The usable interface to a connected API service instance.
 */
public interface ServiceClient extends ClientBase {
    /**
     * Checks if this connection requires Google Play services.
     */
    boolean requiresGooglePlayServices();

    /**
     * This is a raw Set, so its element type is not fixed here and callers must cast elements.
     */
    Set getScopes();

    /**
     * Checks whether a service client needs the user to be signed in.
     */
    boolean requiresSignIn();

    /**
     * This overload carries a reason string; the no-argument disconnect below takes none.
     */
    void disconnect(String reason);

    boolean isConnected();

    boolean isConnecting();

    int getMinApkVersion();

    Feature[] getAvailableFeatures();

    void onUserSignOut(SignOutCallbacks callbacks);

    String getEndpointPackageName();

    void connect(ConnectionListener connectionListener);

    void disconnect();

    String getLastDisconnectMessage();

    void getRemoteService(ServiceCallbacks callbacks, Set set);
}
