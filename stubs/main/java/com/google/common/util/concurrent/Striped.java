// Stand-in for R8-renamed members of Guava's Striped: the lock kinds its suppliers make.
package com.google.common.util.concurrent;

import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class Striped {
    public static final class WeakSafeReadWriteLock extends ReentrantReadWriteLock {
    }

    public static final class PaddedLock extends ReentrantLock {
    }

    public static Object b() {
        return new Semaphore(1);
    }
}
