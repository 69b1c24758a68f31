/*
 * Checks the OID value type: it is built from dotted text, rejects malformed text, and compares
 * equal to any HasOid with the same text. It also checks that the constant tables resolve through
 * the provider types.
 */
package com.melmeria

import lanbetor.enterpriseoids.EnterpriseOids
import lanbetor.gostoids.GostOids
import lanbetor.nistoids.NistOids
import lanbetor.oid.HasOid
import lanbetor.oid.ObjectIdentifier
import lanbetor.oid.OidBase
import lanbetor.oid.OidProvider
import lanbetor.pkixoids.PkixOids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class LanbetorTest {

    @Test
    fun anOidIsBuiltFromItsDottedTextAndComparedByIt() {
        val oid = ObjectIdentifier("1.2.840.113549")
        assertEquals("1.2.840.113549", oid.value)
        // Equality and hashCode follow the dotted text. "1.02" differs from "1.2" even though the
        // arcs are numerically equal.
        assertEquals(ObjectIdentifier("1.2.840.113549"), oid)
        assertEquals(ObjectIdentifier("1.2.840.113549").hashCode(), oid.hashCode())
        assertNotEquals(ObjectIdentifier("1.2.840.11354"), oid)
        assertNotEquals(ObjectIdentifier("1.02"), ObjectIdentifier("1.2"))
        // Any HasOid whose OID matches is equal.
        val provider = object : OidProvider() {
            override fun resolve(): OidBase = ObjectIdentifier("1.2.840.113549")
        }
        // equals accepts any HasOid whose OID matches, such as this provider, but a bare string
        // with the same text is not equal.
        assertTrue(oid.equals(provider))
        assertFalse(oid.equals("1.2.840.113549"))
    }

    @Test
    fun theConstructorRejectsWhatIsNotAnOid() {
        // Rejected forms include a first arc above 2 ("3.1", "12.3"), a single arc, empty arcs at
        // either end or in the middle, and non-digit arcs.
        for (text in listOf("3.1", "1", "1.", "12.3", "1..2", "1.2.", "1.2.a", "a.2", ".1.2")) {
            try {
                ObjectIdentifier(text)
                fail("accepted $text")
            } catch (e: IllegalArgumentException) {
                // Each rejection's message names the exact input, in the form "string <text> not
                // an OID".
                assertEquals("string $text not an OID", e.message)
            }
        }
        // The smallest two-arc OID passes, and under first arc 2 a second arc above 39 is allowed.
        assertTrue(ObjectIdentifier.isValid("0.0"))
        assertTrue(ObjectIdentifier.isValid("2.999.1"))
    }

    @Test
    fun theTablesConstantsResolveThroughTheProviderAndComparableTypes() {
        assertEquals("1.3.6.1.4.1.22554.1.1.2.1.2", EnterpriseOids.SUB_11.value)
        assertEquals("1.3.6.1.5.5.8.1.2", PkixOids.SUB_2.toString())
        assertEquals(ObjectIdentifier("2.16.840.1.101.3.4.2.1"), NistOids.OID_1)
        // Two distinct constants are equal because their dotted text is the same.
        assertEquals(GostOids.OID_18, GostOids.OID_20)
        val asProvider: HasOid = GostOids.OID_1
        // A constant seen through HasOid returns itself as its oid, and resolve also returns the
        // same instance.
        assertSame(GostOids.OID_1, asProvider.oid)
        assertSame(NistOids.OID_1, NistOids.OID_1.resolve())
        assertTrue(EnterpriseOids.SUB_16.value.startsWith(EnterpriseOids.SUB_10.value))
    }
}
