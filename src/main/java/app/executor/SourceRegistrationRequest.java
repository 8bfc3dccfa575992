/*
 * Holds nothing: no fields, methods or declared constructors at all.
 */
package app.executor;

public final class SourceRegistrationRequest {
}
