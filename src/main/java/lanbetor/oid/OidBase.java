package lanbetor.oid;

public abstract class OidBase extends OidProvider {
    @Override // lanbetor.oid.OidProvider
    public OidBase resolve() {
        // Each OID is its own provider, so getOid returns this instance.
        return this;
    }
}
