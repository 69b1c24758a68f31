package lanbetor.oid;

public class ObjectIdentifier extends ComparableOid {
    public String value;

    public ObjectIdentifier(String str) {
        // A null string throws NullPointerException inside isValid, not IllegalArgumentException.
        if (isValid(str)) {
            this.value = str;
            return;
        }
        throw new IllegalArgumentException("string " + str + " not an OID");
    }

    // Accepts a first arc of 0-2 followed by dot-separated, non-empty numeric arcs.
    public static boolean isValid(String str) {
        if (str.length() < 3 || str.charAt(1) != '.') {
            return false;
        }
        char charAt = str.charAt(0);
        if (charAt < '0' || charAt > '2') {
            return false;
        }
        boolean z = false;
        // Scans right to left down to index 2; a dot needs a digit after it, so "1..2" and "1.2."
        // are rejected.
        for (int length = str.length() - 1; length >= 2; length--) {
            char charAt2 = str.charAt(length);
            if ('0' <= charAt2 && charAt2 <= '9') {
                z = true;
            } else {
                if (charAt2 != '.') {
                    return false;
                }
                if (!z) {
                    return false;
                }
                z = false;
            }
        }
        // True only when the arc after the first dot has a digit; "1.2" passes, "12.3" fails at
        // index 1.
        return z;
    }

    @Override // lanbetor.oid.ComparableOid
    public boolean matchesOid(OidBase oidBase) {
        if (!(oidBase instanceof ObjectIdentifier)) {
            return false;
        }
        // Textual match, so "1.02" and "1.2" are different identifiers.
        return this.value.equals(((ObjectIdentifier) oidBase).value);
    }

    public String getValue() {
        return this.value;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return getValue();
    }
}
