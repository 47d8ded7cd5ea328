package com.google.android.gms.common;

/** Stand-in for the services' feature: a name and a version. */
public class Feature {
    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }


    @Override
    public String toString() {
        return name + " v" + version;
    }
}
