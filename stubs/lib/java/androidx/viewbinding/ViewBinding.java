// Stands in for androidx.viewbinding:viewbinding (not served here): the one-method interface that
// generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
