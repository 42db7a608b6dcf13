/*
 * A mutable holder for a single value. It is null until setValue is called, and the caller reads
 * it back with getValue.
 */
package rdi.monitor.util;

/**
 * Holds one value that a called method fills in for its caller.
 */
public class Wrapper<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
