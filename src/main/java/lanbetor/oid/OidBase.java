/*
 * A concrete OID resolves to itself, so its getOid() returns this.
 */
package lanbetor.oid;

public abstract class OidBase extends OidProvider {
    @Override
    public OidBase resolve() {
        return this;
    }
}
