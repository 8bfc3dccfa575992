// Stand-in for an R8-renamed library internal (no served package has this name); only its type
// is used.
package b;

public class b_2 {
}
