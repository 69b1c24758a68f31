/*
 * Declares OID constants under the prefix "2.16.840.1.101.3.4", grouped by the next arc: 2 for
 * OID_1 to OID_4, 1 for OID_5 to OID_25 and 3 for OID_26 to OID_30. The first twenty-six are
 * literal strings and the last four are derived from OID_26. All are validated by the
 * ObjectIdentifier constructor as the interface initializes, so a bad string stops initialization.
 */
package lanbetor.nistoids;

import lanbetor.oid.ObjectIdentifier;

public interface NistOids {
    /**
     * A leading arc of 2 is the highest first arc isValid accepts.
     */
    public static final ObjectIdentifier OID_1 = new ObjectIdentifier("2.16.840.1.101.3.4.2.1");
    public static final ObjectIdentifier OID_2 = new ObjectIdentifier("2.16.840.1.101.3.4.2.2");
    public static final ObjectIdentifier OID_3 = new ObjectIdentifier("2.16.840.1.101.3.4.2.3");
    public static final ObjectIdentifier OID_4 = new ObjectIdentifier("2.16.840.1.101.3.4.2.4");
    /**
     * Arcs under the 1 group run in three blocks: 1 to 7, 21 to 27 and 41 to 47.
     */
    public static final ObjectIdentifier OID_5 = new ObjectIdentifier("2.16.840.1.101.3.4.1.1");
    public static final ObjectIdentifier OID_6 = new ObjectIdentifier("2.16.840.1.101.3.4.1.2");
    public static final ObjectIdentifier OID_7 = new ObjectIdentifier("2.16.840.1.101.3.4.1.3");
    public static final ObjectIdentifier OID_8 = new ObjectIdentifier("2.16.840.1.101.3.4.1.4");
    public static final ObjectIdentifier OID_9 = new ObjectIdentifier("2.16.840.1.101.3.4.1.5");
    public static final ObjectIdentifier OID_10 = new ObjectIdentifier("2.16.840.1.101.3.4.1.6");
    public static final ObjectIdentifier OID_11 = new ObjectIdentifier("2.16.840.1.101.3.4.1.7");
    public static final ObjectIdentifier OID_12 = new ObjectIdentifier("2.16.840.1.101.3.4.1.21");
    public static final ObjectIdentifier OID_13 = new ObjectIdentifier("2.16.840.1.101.3.4.1.22");
    public static final ObjectIdentifier OID_14 = new ObjectIdentifier("2.16.840.1.101.3.4.1.23");
    public static final ObjectIdentifier OID_15 = new ObjectIdentifier("2.16.840.1.101.3.4.1.24");
    public static final ObjectIdentifier OID_16 = new ObjectIdentifier("2.16.840.1.101.3.4.1.25");
    public static final ObjectIdentifier OID_17 = new ObjectIdentifier("2.16.840.1.101.3.4.1.26");
    public static final ObjectIdentifier OID_18 = new ObjectIdentifier("2.16.840.1.101.3.4.1.27");
    public static final ObjectIdentifier OID_19 = new ObjectIdentifier("2.16.840.1.101.3.4.1.41");
    public static final ObjectIdentifier OID_20 = new ObjectIdentifier("2.16.840.1.101.3.4.1.42");
    public static final ObjectIdentifier OID_21 = new ObjectIdentifier("2.16.840.1.101.3.4.1.43");
    public static final ObjectIdentifier OID_22 = new ObjectIdentifier("2.16.840.1.101.3.4.1.44");
    public static final ObjectIdentifier OID_23 = new ObjectIdentifier("2.16.840.1.101.3.4.1.45");
    public static final ObjectIdentifier OID_24 = new ObjectIdentifier("2.16.840.1.101.3.4.1.46");
    public static final ObjectIdentifier OID_25 = new ObjectIdentifier("2.16.840.1.101.3.4.1.47");
    /**
     * OID_26 is both a constant and the parent of the next four.
     */
    public static final ObjectIdentifier OID_26 = new ObjectIdentifier("2.16.840.1.101.3.4.3");
    /**
     * OID_26 + ".1" is string concatenation that calls toString, which returns the dotted value,
     * giving "2.16.840.1.101.3.4.3.1"; OID_26 must stay declared above these lines.
     */
    public static final ObjectIdentifier OID_27 = new ObjectIdentifier(OID_26 + ".1");
    public static final ObjectIdentifier OID_28 = new ObjectIdentifier(OID_26 + ".2");
    public static final ObjectIdentifier OID_29 = new ObjectIdentifier(OID_26 + ".3");
    public static final ObjectIdentifier OID_30 = new ObjectIdentifier(OID_26 + ".4");
}
