/*
 * Contract for a crash backend: availability, Context setup, tags, breadcrumbs and its scope kind.
 */
package app.crash;

import android.content.Context;

public interface CrashSystem {

    CrashSystemKind getScope();

    void setTag(Tag tag);

    boolean init(Context context);

    void addBreadcrumb(Breadcrumb breadcrumb);

    boolean isAvailable();
}
