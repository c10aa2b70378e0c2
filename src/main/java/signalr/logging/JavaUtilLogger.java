/*
 * Adapts java.util.logging to the BaseLogger methods. Each public method first asks the wrapped
 * logger whether its fixed level is enabled, so text is only formatted when it would be logged. It
 * then builds the message with ViewUtilsBase and passes it to logWithCaller. logWithCaller creates
 * a LogRecord named after this logger, fills in the source class and method from the call stack,
 * and logs the record.
 */
package signalr.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.view.compat.ViewUtilsBase;
import loggers.BaseLogger;
import loggers.FormattedMessage;

public final class JavaUtilLogger extends BaseLogger {
    /**
     * Frames of this class, like those of py.a, are skipped when the caller is located.
     */
    public static final String loggerBaseClassName = BaseLogger.class.getName();
    public final transient Logger logger;

    public JavaUtilLogger(Logger logger) {
        this.logger = logger;
        // name is inherited and is set from the wrapped logger, so records carry that logger's
        // name.
        this.name = logger.getName();
    }

    public final void logWithCaller(Level level, String str, Throwable throwable) {
        LogRecord logRecord = new LogRecord(level, str);
        logRecord.setLoggerName(this.name);
        logRecord.setThrown(throwable);
        // A fresh Throwable captures the current stack, starting at logWithCaller's own frame.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // First find the frame of this logger itself.
        int index = 0;
        // A frame matches when its class is py.a or the BaseLogger class, and the scan stops at
        // the first match.
        while (true) {
            if (index >= stackTrace.length) {
                index = -1;
                break;
            }
            String className = stackTrace[index].getClassName();
            if (className.equals("py.a") || className.equals(loggerBaseClassName)) {
                break;
            }
            index++;
        }
        // Then the first frame after it that belongs to the caller.
        String className;
        // Starting one past the match, further matching frames are skipped. Example: frames
        // [logWithCaller, py.a, py.a, Caller.run] stop the first loop at 1 and this loop at 3, so
        // Caller.run becomes the source.
        do {
            index++;
            if (index >= stackTrace.length) {
                index = -1;
                break;
            }
            className = stackTrace[index].getClassName();
        } while (className.equals("py.a") || className.equals(loggerBaseClassName));
        // If the stack ends while still inside matching frames, index is -1 and the source fields
        // stay unset.
        if (index != -1) {
            StackTraceElement stackTraceElement = stackTrace[index];
            logRecord.setSourceClassName(stackTraceElement.getClassName());
            logRecord.setSourceMethodName(stackTraceElement.getMethodName());
        }
        this.logger.log(logRecord);
    }

    @Override
    public final void logClosedWithError(Throwable throwable) {
        Level level = Level.SEVERE;
        // Logged at SEVERE, with the throwable attached to the record instead of being formatted
        // into the text.
        if (this.logger.isLoggable(level)) {
            logWithCaller(level, "WebSocket closed from an error.", throwable);
        }
    }

    @Override
    public final void logError(String str) {
        Level level = Level.SEVERE;
        if (this.logger.isLoggable(level)) {
            logWithCaller(level, str, null);
        }
    }

    @Override
    public final void logClosing(Integer num, Object obj) {
        if (this.logger.isLoggable(Level.INFO)) {
            // The status code and reason fill the two placeholders in order. The formatter's
            // throwable field becomes the record's thrown value.
            FormattedMessage formatMessage = ViewUtilsBase.formatMessage("WebSocket closing with status code '{}' and reason '{}'.", new Object[]{num, obj});
            logWithCaller(Level.INFO, formatMessage.message, formatMessage.throwable);
        }
    }

    @Override
    public final void logWarning(Object obj, String str) {
        Level level = Level.WARNING;
        if (this.logger.isLoggable(level)) {
            // formatSingle takes the argument first and the template second, so str is the
            // template here.
            FormattedMessage formatSingle = ViewUtilsBase.formatSingle(obj, str);
            logWithCaller(level, formatSingle.message, formatSingle.throwable);
        }
    }

    @Override
    public final void logDebug(String str) {
        Level level = Level.FINE;
        if (this.logger.isLoggable(level)) {
            logWithCaller(level, str, null);
        }
    }

    @Override
    public final void logTransportConnected(String str) {
        if (this.logger.isLoggable(Level.INFO)) {
            // With the same argument order, str is the argument here and the literal is the
            // template.
            FormattedMessage formatSingle = ViewUtilsBase.formatSingle(str, "WebSocket transport connected to: {}.");
            logWithCaller(Level.INFO, formatSingle.message, formatSingle.throwable);
        }
    }

    @Override
    public final void logBindFailure(Object... objArr) {
        Level level = Level.SEVERE;
        if (this.logger.isLoggable(level)) {
            FormattedMessage formatMessage = ViewUtilsBase.formatMessage("Failed to bind arguments received in invocation '{}' of '{}'.", objArr);
            logWithCaller(level, formatMessage.message, formatMessage.throwable);
        }
    }

    @Override
    public final void logErrorWithArgs(Object obj, String str) {
        Level level = Level.SEVERE;
        if (this.logger.isLoggable(level)) {
            FormattedMessage formatSingle = ViewUtilsBase.formatSingle(obj, str);
            logWithCaller(level, formatSingle.message, formatSingle.throwable);
        }
    }

    @Override
    public final void logInfo(String str) {
        if (this.logger.isLoggable(Level.INFO)) {
            logWithCaller(Level.INFO, str, null);
        }
    }

    @Override
    public final void logOnClosedFailure(Exception exc) {
        Level level = Level.WARNING;
        if (this.logger.isLoggable(level)) {
            // Logged at WARNING rather than SEVERE, with the exception attached as the record's
            // thrown value.
            logWithCaller(level, "Invoking 'onClosed' method failed:", exc);
        }
    }

    @Override
    public final void logFineWithArg(Object obj, String str) {
        Level level = Level.FINE;
        if (this.logger.isLoggable(level)) {
            FormattedMessage formatSingle = ViewUtilsBase.formatSingle(obj, str);
            logWithCaller(level, formatSingle.message, formatSingle.throwable);
        }
    }

    @Override
    public final void logInvalidStateTransition(Object... objArr) {
        Level level = Level.FINE;
        if (this.logger.isLoggable(level)) {
            // The text has three placeholders, for the old state, the new state and the actual
            // state, and is logged only at FINE.
            FormattedMessage formatMessage = ViewUtilsBase.formatMessage("The HubConnection failed to transition from the {} state to the {} state because it was actually in the {} state.", objArr);
            logWithCaller(level, formatMessage.message, formatMessage.throwable);
        }
    }

    @Override
    public final void logClientMethodFailure(String str, Exception exc) {
        Level level = Level.SEVERE;
        if (this.logger.isLoggable(level)) {
            // The exception is passed as a second argument although the text has only one
            // placeholder. Any throwable the formatter returns is attached to the record.
            FormattedMessage formatMessage = ViewUtilsBase.formatMessage("Invoking client side method '{}' failed:", new Object[]{str, exc});
            logWithCaller(level, formatMessage.message, formatMessage.throwable);
        }
    }

    @Override
    public final void logDebugFormatted(Object obj, String str, Object obj2) {
        Level level = Level.FINE;
        if (this.logger.isLoggable(level)) {
            // Here str is the template, filled with obj and then obj2.
            FormattedMessage formatMessage = ViewUtilsBase.formatMessage(str, new Object[]{obj, obj2});
            logWithCaller(level, formatMessage.message, formatMessage.throwable);
        }
    }

    @Override
    public final void logRemovingHandlers(Object obj) {
        // FINEST is the lowest java.util.logging level, so this message appears only when the
        // finest detail is enabled.
        Level level = Level.FINEST;
        if (this.logger.isLoggable(level)) {
            FormattedMessage formatSingle = ViewUtilsBase.formatSingle(obj, "Removing handlers for client method: {}.");
            logWithCaller(level, formatSingle.message, formatSingle.throwable);
        }
    }
}
