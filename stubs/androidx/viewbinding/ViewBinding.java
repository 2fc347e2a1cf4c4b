/*
 * Stand-in for androidx.viewbinding (no registry serves it): only what the project's generated
 * bindings call.
 */
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}
