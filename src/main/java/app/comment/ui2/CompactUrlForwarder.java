/*
 * Wraps a URL callback as a one-argument function for setClickableLinkText in the Compact
 * guidelines style: each clicked URL is checked non-null, passed on unchanged, and Unit is
 * returned.
 */
package app.comment.ui2;

import kotlin.Unit;

import functions.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CompactUrlForwarder extends Lambda implements UnaryFunction, kotlin.jvm.functions.Function1 {

  final UnaryFunction callback;

  CompactUrlForwarder(UnaryFunction callback) {
    super(1);
    this.callback = callback;
  }

  public final void onUrlClicked(String url) {
    Intrinsics.checkNotNullParameter(url, "it");
    this.callback.invoke(url);
  }

  public Object invoke(Object p1) {
    this.onUrlClicked((String)p1);
    return Unit.INSTANCE;
  }
}
