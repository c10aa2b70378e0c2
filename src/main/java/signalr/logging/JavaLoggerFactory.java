/*
 * Hands out one cached AppLogger per name, each a JavaUtilLogger wrapping the java.util.logging
 * logger of that name.
 */
package signalr.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import logapi.AppLogger;
import logapi.LoggerProvider;

public final class JavaLoggerFactory implements LoggerProvider {
    public final ConcurrentHashMap<String, AppLogger> loggers = new ConcurrentHashMap<>();

    public JavaLoggerFactory() {
        // Makes sure the root logger is set up.
        Logger.getLogger("");
    }

    @Override
    public final AppLogger getLogger(String str) {
        // ROOT in any letter case maps to the empty name, which is the java.util.logging root
        // logger.
        if (str.equalsIgnoreCase("ROOT")) {
            str = "";
        }
        AppLogger existing = this.loggers.get(str);
        if (existing != null) {
            return existing;
        }
        AppLogger created = new JavaUtilLogger(Logger.getLogger(str));
        // If two threads build a wrapper for one name at once, putIfAbsent keeps the first one,
        // and both callers get it.
        AppLogger putIfAbsent = this.loggers.putIfAbsent(str, created);
        return putIfAbsent != null ? putIfAbsent : created;
    }
}
