/*
 * Empty marker type that implements ExecutionContext.Key and declares no members.
 */
package app.logging;

import app.contexts.ExecutionContext;

public final class NullLoggerSetup implements ExecutionContext.Key {
}
