// Plain stand-in for the Play services basement class ObjectWrapper (wraps an object for the ads SDK). No ad loads.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
