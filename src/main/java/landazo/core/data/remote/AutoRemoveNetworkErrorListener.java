/*
 * Ties one NetworkErrorListener's registration on a NetworkManager to whatever Lifecycle is
 * attached through attachLifecycle. No callback fires until a lifecycle is attached. ON_START adds
 * the listener and ON_STOP removes it, so the pair can repeat across start/stop cycles. ON_DESTROY
 * removes the listener, drops the manager reference and unhooks from the lifecycle, which ends the
 * cycle for good.
 */
package landaZo.core.data.remote;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import network.NetworkErrorListener;
import network.NetworkManager;

// Registers the error listener while the bound lifecycle is started and drops it on stop and destroy.
public final class AutoRemoveNetworkErrorListener implements LifecycleObserver {
  private NetworkManager networkManager;
  private NetworkErrorListener errorListener;
  private Lifecycle lifecycle;

  public AutoRemoveNetworkErrorListener(
      NetworkManager networkManager, NetworkErrorListener errorListener) {
    this.networkManager = networkManager;
    this.errorListener = errorListener;
  }

  public final void detachLifecycle() {
    if (lifecycle != null) {
      lifecycle.removeObserver(this);
    }

    // Cleared even when it was already null, so repeated detach calls are harmless.
    this.lifecycle = null;
  }

  /**
   * Attaching a second lifecycle first unhooks the old one, so this observer is never left
   * registered on two lifecycles; passing null simply detaches.
   */
  public final void attachLifecycle(Lifecycle lifecycle) {
    if (this.lifecycle != null) {
      detachLifecycle();
    }

    this.lifecycle = lifecycle;
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public final void onDestroyLifecycle() {
    if (this.errorListener != null) {
      NetworkManager networkManager = this.networkManager;
      if (networkManager != null) {
        networkManager.removeErrorListener(this.errorListener);
      }
    }

    // With the manager nulled, any later ON_START is a no-op, so after destroy the listener cannot
    // be re-added even if a new lifecycle is attached.
    this.networkManager = null;
    detachLifecycle();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStartLifecycle() {
    if (this.errorListener != null) {
      NetworkManager networkManager = this.networkManager;
      if (networkManager != null) {
        networkManager.addErrorListener(this.errorListener);
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onStopLifecycle() {
    if (this.errorListener != null) {
      NetworkManager networkManager = this.networkManager;
      if (networkManager != null) {
        networkManager.removeErrorListener(this.errorListener);
      }
    }
  }
}
