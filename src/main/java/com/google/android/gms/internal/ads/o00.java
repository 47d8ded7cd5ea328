/*
 * Implements w00 by working on p00 under p00's own lock: a casts its result to bJ, stores it and
 * calls b on V2's result; zza stores null.
 */
package com.google.android.gms.internal.ads;

final class o00 implements w00 {
    final p00 a;

    @Override
    public final void a(Object result) {
        p00 lock = a;
        bJ value = (bJ) result;
        synchronized (lock) {
            p00.W2(a, value);
            p00.V2(a).b();
        }
    }

    @Override
    public final void zza() {
        synchronized (a) {
            p00.W2(a, null);
        }
    }

    o00(p00 parent) {
        this.a = parent;
    }
}
