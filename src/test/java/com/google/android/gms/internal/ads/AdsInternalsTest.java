/*
 * Pins down three small classes by how they pass values along. O00 assembles an L00 from five
 * suppliers, o00 forwards a result to its p00 and later clears it, and Oo0 hands its constructor
 * arguments back through getters. Every check on an object uses assertSame, so each value must
 * reach its field as the same instance.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads internals the project holds. */
@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {
    @Test
    public void providersBuildTheLayoutHolder() {
        final Nm0 config = new Nm0();
        U90 screen = new U90();
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // The second supplier returns null, yet field b is expected to be ws.a. Field c is
        // expected to be the application that fw was built with.
        L00 built = new O00(() -> config, () -> null, new fw(RuntimeEnvironment.getApplication()), new pE(screen),
                new JA(group)).zzb();
        assertSame(config, built.a);
        assertSame(ws.a, built.b);
        assertSame(RuntimeEnvironment.getApplication(), built.c);
        assertSame(screen, built.d);
        assertSame(group, built.e);
    }

    @Test
    public void resultCallbackSetsAndClearsItsParentsValue() {
        p00 parent = new p00();
        o00 callback = new o00(parent);
        bJ value = new bJ();
        callback.a(value);
        assertSame(value, parent.getValue());
        // A single call to a counts as exactly one notification on the parent.
        assertEquals(1, parent.getNotified());
        callback.zza();
        assertNull(parent.getValue());
    }

    @Test
    public void keyHoldsItsParts() {
        Xo0 key = new Xo0();
        Dw0 format = new Dw0();
        Cw0 options = new Cw0();
        // The getters cross over: d returns the second argument and c the third, while e returns
        // the int boxed as an Integer.
        Oo0 holder = new Oo0(key, format, options, 5, new No0());
        assertSame(key, holder.b());
        assertSame(format, holder.d());
        assertSame(options, holder.c());
        assertEquals(Integer.valueOf(5), holder.e());
    }
}
