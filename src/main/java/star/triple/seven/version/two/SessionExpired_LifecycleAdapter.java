/*
 * Forwards process lifecycle events to SessionExpired and calls onStart only for ON_START. Calls
 * flagged onAny are ignored, and when a MethodCallsLogger is given it must approve the call first.
 */
package star.triple.seven.version.two;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SessionExpired_LifecycleAdapter implements GeneratedAdapter {
  final SessionExpired mReceiver;

  SessionExpired_LifecycleAdapter(SessionExpired receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
    }
  }
}
