/*
 * Wraps one OID as its dotted string, rejecting malformed input at construction with
 * IllegalArgumentException; equality, hash code and text form all come from that string.
 */
package lanbetor.oid;

public class ObjectIdentifier extends ComparableOid {
    public String value;

    public ObjectIdentifier(String value) {
        if (isValid(value)) {
            this.value = value;
            return;
        }
        throw new IllegalArgumentException("string " + value + " not an OID");
    }

    // Accepts a first arc of 0-2 followed by dot-separated, non-empty numeric arcs.
    public static boolean isValid(String value) {
        // The first arc is one character, so "12.3" fails; a null value throws
        // NullPointerException here.
        if (value.length() < 3 || value.charAt(1) != '.') {
            return false;
        }
        char firstArc = value.charAt(0);
        if (firstArc < '0' || firstArc > '2') {
            return false;
        }
        boolean arcHasDigit = false;
        // Right to left, arcHasDigit tracks whether the arc after the current dot has a digit; for
        // "1..2", '2' sets it, the dot at index 2 clears it, and the final return gives false.
        for (int i = value.length() - 1; i >= 2; i--) {
            char ch = value.charAt(i);
            if ('0' <= ch && ch <= '9') {
                arcHasDigit = true;
            } else {
                if (ch != '.') {
                    return false;
                }
                if (!arcHasDigit) {
                    return false;
                }
                arcHasDigit = false;
            }
        }
        return arcHasDigit;
    }

    @Override
    public boolean matchesOid(OidBase oidBase) {
        if (!(oidBase instanceof ObjectIdentifier)) {
            return false;
        }
        // Matching is exact string equality, so "1.2" and "1.02" are different OIDs.
        return this.value.equals(((ObjectIdentifier) oidBase).value);
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }
}
