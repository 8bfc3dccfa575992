// Stand-in for an R8-renamed library internal: the single "no value" result.
package r1;

public final class f_2 {
    public static final f_2 a = new f_2();
}
