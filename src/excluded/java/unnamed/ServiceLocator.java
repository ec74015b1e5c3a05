/*
 * Looks up services by class: one method returns ClassInfo, the other only tests presence.
 */
package unnamed;

public interface ServiceLocator
{
    ClassInfo getService(Class serviceClass);
    boolean hasService(Class serviceClass);
}
