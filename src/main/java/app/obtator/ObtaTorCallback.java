package app.obtator;

import android.os.IInterface;

/**
 * The client's callback binder handed to the backport service.
 */
public interface ObtaTorCallback extends IInterface {
}
