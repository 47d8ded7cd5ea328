package api.client;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds a set of weakly referenced instances.
 */
public abstract class WeakInstanceRegistry {
    /**
     * Entries drop out once their instance is no longer strongly reachable. Membership uses equals
     * and hashCode.
     */
    private static final Set instances = Collections.newSetFromMap(new WeakHashMap<>());
}
