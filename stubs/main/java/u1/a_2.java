// Stand-in for an R8-renamed library internal: the marker a suspended call returns.
package u1;

public enum a_2 {
    COROUTINE_SUSPENDED
}
