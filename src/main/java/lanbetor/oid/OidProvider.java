/*
 * getOid() returns whatever the subclass's resolve() yields; OidBase resolves to itself.
 */
package lanbetor.oid;

public abstract class OidProvider implements HasOid {
    @Override
    public OidBase getOid() {
        return resolve();
    }

    public abstract OidBase resolve();
}
