/*
 * Holds four values set once by the package-private constructor and read through getters; a()
 * returns a new Mo0 built with null.
 */
package com.google.android.gms.internal.ads;

public final class Oo0 extends Rn0 {
    private final Xo0 a;
    private final Dw0 b;
    private final Cw0 c;
    private final Integer d;

    public static Mo0 a() {
        return new Mo0(null);
    }

    /**
     * Getter names do not follow field order: b returns key, d returns format, c returns options
     * and e returns id. The No0 argument is not stored.
     */
    public final Xo0 b() {
        return this.a;
    }

    public final Cw0 c() {
        return this.c;
    }

    public final Dw0 d() {
        return this.b;
    }

    public final Integer e() {
        return this.d;
    }

    Oo0(Xo0 key, Dw0 format, Cw0 options, Integer id, No0 marker) {
        this.a = key;
        this.b = format;
        this.c = options;
        this.d = id;
    }
}
