/*
 * Per-thread holder typed to Task; it adds nothing to ThreadLocalHolder.
 */
package app.dispatch;

import concurrent.ThreadLocalHolder;

public final class IoTaskLocal extends ThreadLocalHolder<Task> {
    public IoTaskLocal() {}
}
