// Stand-in for an R8-renamed library internal: a continuation, resumed with its result.
package t1;

public interface d_2<T> {
    void resumeWith(Object result);
}
