/*
 * Subclasses implement onDenied, which Request.ask calls at most once per ask.
 */
package app.permissions.request.api;

/**
 * Told by {@link PermissionRequester.Request#ask} when a permission was already refused.
 */
public abstract class PermissionCallback {

    protected abstract void onDenied();
}
