/*
 * Wraps a Dispatcher as a waiter and shows it in its string form.
 */
package app.channels;

import coroutine.Dispatcher;

final class Waiter {

    public final Dispatcher waiter;

    public Waiter(Dispatcher waiter) {
        this.waiter = waiter;
    }


    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }

}
