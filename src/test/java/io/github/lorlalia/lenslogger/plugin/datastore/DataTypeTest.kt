/*
 * Checks that formatting a value and parsing the text with that value's type gives back an equal
 * value, and that junk text parses to null.
 */
package io.github.lorlalia.lenslogger.plugin.datastore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataTypeTest {
    @Test
    fun unEditedTextParsesBackToItsValueAndOtherTextToNone() {
        for (value in listOf(7, 7L, 1.5f, 0.1, true, "a", setOf("a", "b"), emptySet<String>())) {
            assertEquals(value, DataType.of(value).parse(DataType.format(value)))
        }
        val bytes = byteArrayOf(0, -1, 42)
        // Arrays compare by identity, so the bytes are compared as lists.
        assertEquals(bytes.toList(), (DataType.BYTE_ARRAY.parse(DataType.format(bytes)) as ByteArray).toList())
        for (type in listOf(DataType.LONG, DataType.FLOAT, DataType.BOOLEAN, DataType.BYTE_ARRAY)) {
            assertNull(type.parse("x!"))
        }
    }
}
