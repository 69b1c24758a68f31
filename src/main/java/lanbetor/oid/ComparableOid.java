/*
 * Makes equals final for all OID kinds: an object equals itself or any HasOid whose getOid()
 * result satisfies matchesOid.
 */
package lanbetor.oid;

public abstract class ComparableOid extends OidBase {
    public abstract boolean matchesOid(OidBase oidBase);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HasOid) && matchesOid(((HasOid) obj).getOid());
    }
}
