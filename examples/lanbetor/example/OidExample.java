/*
 * Builds an ObjectIdentifier from dotted text, prints whether it equals a table constant, and
 * prints what one HasOid table entry returns from getOid and how another entry prints. It then
 * feeds two strings to the constructor and prints the message of each IllegalArgumentException
 * thrown.
 */
package lanbetor.example;

import lanbetor.enterpriseoids.EnterpriseOids;
import lanbetor.nistoids.NistOids;
import lanbetor.oid.HasOid;
import lanbetor.oid.ObjectIdentifier;
import lanbetor.pkixoids.PkixOids;

/**
 * The lanbetor library as a caller uses it (README): an OID from its dotted text, compared with the tables.
 */
public class OidExample {
  public static void main(String[] args) {
    ObjectIdentifier sha256 = new ObjectIdentifier("2.16.840.1.101.3.4.2.1");
    System.out.println(sha256 + " is NistOids.OID_1: " + sha256.equals(NistOids.OID_1));
    HasOid provider = EnterpriseOids.SUB_11;
    System.out.println("EnterpriseOids.SUB_11 resolves to " + provider.getOid());
    System.out.println("PkixOids.SUB_2 is " + PkixOids.SUB_2);
    // A string the constructor accepts prints nothing.
    for (String text : new String[] {"3.1", "1.2.x"}) {
      try {
        new ObjectIdentifier(text);
      } catch (IllegalArgumentException e) {
        System.out.println("rejected: " + e.getMessage());
      }
    }
  }
}
