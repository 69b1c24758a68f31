/*
 * Declares fixed OID constants that all share the literal prefix "1.2.643.2.2", each written out
 * in full rather than derived from another constant. Each is checked by the ObjectIdentifier
 * constructor when the interface initializes, so a malformed literal would make that
 * initialization fail.
 */
package lanbetor.gostoids;

import lanbetor.oid.ObjectIdentifier;

public interface GostOids {
    /**
     * OID_1 to OID_6 take a single arc under the prefix, listed in no numeric order.
     */
    public static final ObjectIdentifier OID_1 = new ObjectIdentifier("1.2.643.2.2.9");
    public static final ObjectIdentifier OID_2 = new ObjectIdentifier("1.2.643.2.2.21");
    public static final ObjectIdentifier OID_3 = new ObjectIdentifier("1.2.643.2.2.20");
    public static final ObjectIdentifier OID_4 = new ObjectIdentifier("1.2.643.2.2.19");
    public static final ObjectIdentifier OID_5 = new ObjectIdentifier("1.2.643.2.2.4");
    public static final ObjectIdentifier OID_6 = new ObjectIdentifier("1.2.643.2.2.3");
    /**
     * From here each constant takes two arcs under the prefix, grouped by the first of them: 30,
     * 32, 33, 35 and 36.
     */
    public static final ObjectIdentifier OID_7 = new ObjectIdentifier("1.2.643.2.2.30.1");
    public static final ObjectIdentifier OID_8 = new ObjectIdentifier("1.2.643.2.2.32.2");
    public static final ObjectIdentifier OID_9 = new ObjectIdentifier("1.2.643.2.2.32.3");
    public static final ObjectIdentifier OID_10 = new ObjectIdentifier("1.2.643.2.2.32.4");
    public static final ObjectIdentifier OID_11 = new ObjectIdentifier("1.2.643.2.2.32.5");
    public static final ObjectIdentifier OID_12 = new ObjectIdentifier("1.2.643.2.2.33.1");
    public static final ObjectIdentifier OID_13 = new ObjectIdentifier("1.2.643.2.2.33.2");
    public static final ObjectIdentifier OID_14 = new ObjectIdentifier("1.2.643.2.2.33.3");
    public static final ObjectIdentifier OID_15 = new ObjectIdentifier("1.2.643.2.2.35.1");
    public static final ObjectIdentifier OID_16 = new ObjectIdentifier("1.2.643.2.2.35.2");
    public static final ObjectIdentifier OID_17 = new ObjectIdentifier("1.2.643.2.2.35.3");
    /**
     * A final arc of 0 passes validation, since isValid checks only that each arc is non-empty
     * digits.
     */
    public static final ObjectIdentifier OID_18 = new ObjectIdentifier("1.2.643.2.2.36.0");
    public static final ObjectIdentifier OID_19 = new ObjectIdentifier("1.2.643.2.2.36.1");
    public static final ObjectIdentifier OID_20 = new ObjectIdentifier("1.2.643.2.2.36.0");
    public static final ObjectIdentifier OID_21 = new ObjectIdentifier("1.2.643.2.2.36.1");
}
