/*
 * Empty options value; outside this package only the shared DEFAULT instance is reachable.
 */
package api.client;

public final class DefaultOptions implements DefaultOptionsHolder {
    DefaultOptions() {}
}
