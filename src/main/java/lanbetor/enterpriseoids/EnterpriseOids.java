/*
 * Defines a tree of OIDs under one root, each child formed by appending arcs to its parent's
 * getValue() string and checked by the ObjectIdentifier constructor when the interface
 * initializes.
 */
package lanbetor.enterpriseoids;

import lanbetor.oid.ObjectIdentifier;

public interface EnterpriseOids {
    public static final ObjectIdentifier BASE = new ObjectIdentifier("1.3.6.1.4.1.22554");
    /**
     * Parents must be declared above their children, since these constants initialize in textual
     * order.
     */
    public static final ObjectIdentifier SUB_1 = new ObjectIdentifier(BASE.getValue() + ".1");
    public static final ObjectIdentifier SUB_2 = new ObjectIdentifier(SUB_1.getValue() + ".1");
    public static final ObjectIdentifier SUB_3 = new ObjectIdentifier(SUB_1.getValue() + ".2.1");
    public static final ObjectIdentifier SUB_4 = new ObjectIdentifier(SUB_1.getValue() + ".2.2");
    public static final ObjectIdentifier SUB_5 = new ObjectIdentifier(SUB_1.getValue() + ".2.3");
    public static final ObjectIdentifier SUB_6 = new ObjectIdentifier(SUB_1.getValue() + ".2.4");
    public static final ObjectIdentifier SUB_7 = new ObjectIdentifier(SUB_2.getValue() + ".1");
    public static final ObjectIdentifier SUB_8 = new ObjectIdentifier(SUB_2.getValue() + ".2");
    public static final ObjectIdentifier SUB_9 = new ObjectIdentifier(SUB_3.getValue() + ".1");
    public static final ObjectIdentifier SUB_10 = new ObjectIdentifier(SUB_3.getValue() + ".2");
    /**
     * Example: SUB_2 is BASE plus ".1.1", SUB_8 adds ".2", so SUB_11 is
     * "1.3.6.1.4.1.22554.1.1.2.1.2".
     */
    public static final ObjectIdentifier SUB_11 = new ObjectIdentifier(SUB_8.getValue() + ".1.2");
    public static final ObjectIdentifier SUB_12 = new ObjectIdentifier(SUB_8.getValue() + ".1.22");
    public static final ObjectIdentifier SUB_13 = new ObjectIdentifier(SUB_8.getValue() + ".1.42");
    /**
     * SUB_14 to SUB_16 reuse the ".1.2", ".1.22" and ".1.42" suffixes, but under SUB_10 instead of
     * SUB_8.
     */
    public static final ObjectIdentifier SUB_14 = new ObjectIdentifier(SUB_10.getValue() + ".1.2");
    public static final ObjectIdentifier SUB_15 = new ObjectIdentifier(SUB_10.getValue() + ".1.22");
    public static final ObjectIdentifier SUB_16 = new ObjectIdentifier(SUB_10.getValue() + ".1.42");
}
