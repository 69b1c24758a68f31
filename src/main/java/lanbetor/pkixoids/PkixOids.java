/*
 * Builds four child OIDs by appending arcs 1 to 4 to BASE; the + relies on toString returning the
 * dotted value, so SUB_1 is "1.3.6.1.5.5.8.1.1".
 */
package lanbetor.pkixoids;

import lanbetor.oid.ObjectIdentifier;

public interface PkixOids {
    public static final ObjectIdentifier BASE = new ObjectIdentifier("1.3.6.1.5.5.8.1");
    public static final ObjectIdentifier SUB_1 = new ObjectIdentifier(BASE + ".1");
    public static final ObjectIdentifier SUB_2 = new ObjectIdentifier(BASE + ".2");
    public static final ObjectIdentifier SUB_3 = new ObjectIdentifier(BASE + ".3");
    public static final ObjectIdentifier SUB_4 = new ObjectIdentifier(BASE + ".4");
}
