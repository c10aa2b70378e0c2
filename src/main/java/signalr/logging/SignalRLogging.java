/*
 * Holds one shared instance with a JavaLoggerFactory, plus a version constant and the factory's
 * class name.
 */
package signalr.logging;

public final class SignalRLogging {
    public static final String VERSION = "1.6.99";
    public static final SignalRLogging INSTANCE = new SignalRLogging();
    public static final String factoryClassName = JavaLoggerFactory.class.getName();

    public final JavaLoggerFactory loggerFactory = new JavaLoggerFactory();
}
