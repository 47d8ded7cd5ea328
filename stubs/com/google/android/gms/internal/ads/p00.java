package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal p00 type: a plain holder for what the project's files call. */
public class p00 {
    private bJ value;
    private int notified;

    public bJ getValue() { return value; }
    public int getNotified() { return notified; }

    /** Sets the parent's value. */
    public static void W2(p00 parent, bJ value) {
        parent.value = value;
    }

    /** What is told of a new value: the parent itself. */
    public static p00 V2(p00 parent) {
        return parent;
    }

    public void b() {
        notified++;
    }
}
