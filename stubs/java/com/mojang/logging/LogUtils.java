// Stand-in (stubs/) of Mojang's LogUtils: an slf4j logger named after the calling class.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogUtils {
    private LogUtils() {}

    /** The logger of the class that calls this method. */
    public static Logger getLogger() {
        Class<?> appelant = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return LoggerFactory.getLogger(appelant);
    }
}
