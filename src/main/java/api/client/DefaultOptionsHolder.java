/*
 * Exposes one shared DefaultOptions instance as an interface constant.
 */
package api.client;

public interface DefaultOptionsHolder {
    DefaultOptions DEFAULT = new DefaultOptions();
}
