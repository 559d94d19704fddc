/*
 * Holder that exposes a fixed NodeList while always reporting itself inactive; toString only calls
 * Object's default.
 */
package coroutine;

final class DisposableHandleWrapper implements ListNodeHolder {
    private final NodeList node;

    public DisposableHandleWrapper(NodeList node) {
        this.node = node;
    }

    @Override // coroutine.ListNodeHolder
    public NodeList getList() {
        return this.node;
    }

    @Override // coroutine.ListNodeHolder
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
