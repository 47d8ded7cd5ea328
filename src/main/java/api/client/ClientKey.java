/*
 * Final key type identifying a client; adds nothing to ClientKeyBase.
 */
package api.client;

public final class ClientKey extends ClientKeyBase {
}
