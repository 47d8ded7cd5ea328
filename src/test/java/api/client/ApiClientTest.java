/*
 * Checks the client API's contracts under Robolectric, which supplies Looper. It covers Api's null
 * checks and their messages, the text the ApiException types build from a Status or Feature,
 * ClientBuilder's hand-off from createClient to buildClient, and the defaults
 * ClientSettingsBuilder fills in.
 */
package api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import internal.DefaultClientFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client API's checks, messages and defaults. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Empty concrete subclass, so createClient and buildClient run exactly as ClientBuilder
     * defines them.
     */
    static class Builder extends ClientBuilder {
    }

    @Test
    public void apiRefusesNullBuilderOrKey() {
        try {
            new Api("a", null, new ClientKey());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Cannot construct an Api with a null ClientBuilder", e.getMessage());
        }
        try {
            new Api("a", new Builder(), null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Cannot construct an Api with a null ClientKey", e.getMessage());
        }
        Builder builder = new Builder();
        // A null name is accepted; only the builder and the key are required, and the builder
        // comes back as the same object.
        assertSame(builder, new Api(null, builder, new ClientKey()).getClientBuilder());
    }

    @Test
    public void exceptionsCarryTheStatusAndTheFeature() {
        ApiException e = new StatusException(new Status(7, "network"));
        assertEquals("7: network", e.getMessage());
        assertEquals(7, e.getStatusCode());
        // The message joins the code and the text with ': '. A null text leaves nothing after the
        // separator, giving "13: ".
        assertEquals("13: ", new ApiException(new Status(13, null)).getMessage());
        assertEquals("Missing maps v2", new MissingFeatureException(new Feature("maps", 2)).getMessage());
        // A null feature is concatenated as the word null rather than rejected.
        assertEquals("Missing null", new MissingFeatureException(null).getMessage());
    }

    @Test
    public void clientBuilderHandsOnToBuildClientWhichThrowsUnlessOverridden() {
        try {
            new Builder().createClient(null, null, null, null, null, null);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("buildClient must be implemented", e.getMessage());
        }
        // A proxy whose every method returns null; only its identity matters, for the assertSame
        // below.
        final ServiceClient client = (ServiceClient) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ServiceClient.class}, (proxy, method, args) -> null);
        ClientBuilder builder = new ClientBuilder() {
            @Override
            public ServiceClient buildClient(android.content.Context context, Looper looper, common.ClientRequest request,
                    Object options, internal.ConnectedCallbacks callbacks, internal.ConnectionFailedCallbacks failed) {
                return client;
            }
        };
        // Once buildClient is overridden, createClient returns its result unchanged.
        assertSame(client, builder.createClient(null, null, null, null, null, null));
    }

    @Test
    public void settingsBuilderFillsDefaultFactoryAndMainLooper() {
        // With nothing set, build supplies DefaultClientFactory and the main looper.
        ClientSettings settings = new ClientSettingsBuilder().build();
        assertTrue(settings.clientFactory instanceof DefaultClientFactory);
        assertSame(Looper.getMainLooper(), settings.looper);
    }
}
