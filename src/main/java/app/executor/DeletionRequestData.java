/*
 * An empty final class: no fields, methods or declared constructors.
 */
package app.executor;

public final class DeletionRequestData {
}
