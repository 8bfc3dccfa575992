/*
 * A final class with an empty body and only the default constructor.
 */
package app.executor;

public final class WebTriggerRequest {
}
