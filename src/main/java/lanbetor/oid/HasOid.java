/*
 * Gives any object a way to expose an OID, which ComparableOid.equals relies on.
 */
package lanbetor.oid;

public interface HasOid {
    OidBase getOid();
}
