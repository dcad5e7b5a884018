/*
 * Wraps a downstream callback so the owner is marked done before each success or error is
 * forwarded.
 */
package unnamed;

public final class SafeObserver implements ResultCallback {
    public final ResultCallback downstream;
    public final CallbackOwner owner;

    public SafeObserver(CallbackOwner owner, ResultCallback downstream) {
        this.owner= owner;
        this.downstream=downstream;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A value that is not a CallbackResult throws ClassCastException before the owner is
        // marked.
        CallbackResult t = ((CallbackResult) obj);
        CallbackOwner.markDone(owner);
        this.downstream.onSuccess(t);
    }


    @Override
    public final void onError(Throwable e) {
        CallbackOwner.markDone(owner);
        downstream.onError(e);
    }
}
