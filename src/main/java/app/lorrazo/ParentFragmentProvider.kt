/*
 * Holds one fragment and hands back that same instance on every call.
 */
package app.lorrazo

import androidx.fragment.app.Fragment

public class ParentFragmentProvider : Function0<Fragment> {
  private final val fragment: Fragment

  public constructor(fragment: Fragment) {
    this.fragment = fragment
  }

  public override operator fun invoke(): Fragment = fragment
}
