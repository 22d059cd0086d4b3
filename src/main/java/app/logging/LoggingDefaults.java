/*
 * Keeps a static reference to DefaultHandler.INSTANCE as the default handler.
 */
package app.logging;

import app.loghandler.DefaultHandler;

public abstract class LoggingDefaults {
    public static final DefaultHandler defaultHandler = DefaultHandler.INSTANCE;
}
