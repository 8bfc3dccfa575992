/*
 * Something with a name that writes its values into a BindTarget.
 */
package app.preferences;

import app.binding.BindTarget;

public interface Bindable {
    String getName();

    void bind(BindTarget target);
}
