// Stand-in for PermissionsDispatcher (permissions.dispatcher.GrantableRequest): a request run once granted.
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
