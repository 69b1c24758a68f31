package lanbetor.oid;

public abstract class OidProvider implements HasOid {
    @Override // lanbetor.oid.HasOid
    public OidBase getOid() {
        // Subclasses decide the result; OidBase returns itself, ending the lookup.
        return resolve();
    }

    public abstract OidBase resolve();
}
