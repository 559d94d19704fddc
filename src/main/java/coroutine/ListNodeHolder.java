/*
 * Exposes a NodeList together with whether its holder is active.
 */
package coroutine;

public interface ListNodeHolder {
    NodeList getList();

    boolean isActive();
}
