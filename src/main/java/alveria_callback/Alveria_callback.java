/*
 * A class that cannot be instantiated, whose static touch does nothing.
 */
package alveria_callback;

/** Holds no natives: touch only loads the package. */
public abstract class Alveria_callback {

    private Alveria_callback() {} // uninstantiable

    public static void touch() {}
}
