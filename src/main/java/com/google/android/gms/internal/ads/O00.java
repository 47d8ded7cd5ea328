/*
 * Keeps five zC0 fields; zzb builds an L00 from the values read from a, c, d and e plus the static
 * ws.a, which is passed to qC0.b first.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class O00 implements iC0 {
    private final zC0 a;
    private final zC0 b;
    private final zC0 c;
    private final zC0 d;
    private final zC0 e;

    @Override
    public final L00 zzb() {
        Nm0 config = (Nm0) this.a.zzb();
        Nm0 config2 = ws.a;
        qC0.b(config2);
        // These casts throw ClassCastException unless c, d and e are fw, pE and JA instances.
        Context context = ((fw) this.c).a();
        U90 screen = ((pE) this.d).a();
        ViewGroup viewGroup = ((JA) this.e).a();
        return new L00(config, config2, context, screen, viewGroup);
    }

    public O00(zC0 methods, zC0 defaults, zC0 context, zC0 screen, zC0 viewGroup) {
        this.a = methods;
        this.b = defaults;
        this.c = context;
        this.d = screen;
        this.e = viewGroup;
    }
}
