/*
 * Models one Preferences entry for editing as text. DataType.of picks the type from a stored
 * value, format turns that value into text, and parse turns edited text back into a value of the
 * same type, or null. An item keeps its type through copies, so edits are saved as the type the
 * entry had when it was read.
 */
package io.github.lorlalia.lenslogger.plugin.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.Base64

/**
 * One entry of a host's store: [value] is its text as shown and edited, [dataType] the type it is
 * saved as under [key] in [store].
 */
data class StoreEntryItem(
    val store: DataStore<Preferences>,
    val key: Preferences.Key<*>,
    val value: String?,
    val dataType: DataType,
)

/**
 * The value types a Preferences store holds. A string set is shown one element a line, a byte
 * array as Base64.
 */
enum class DataType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, STRING_SET, BYTE_ARRAY;

    /** The value that [text] stands for, or null where it is no value of this type. */
    fun parse(text: String): Any? = when (this) {
        INT -> text.toIntOrNull()
        LONG -> text.toLongOrNull()
        FLOAT -> text.toFloatOrNull()
        DOUBLE -> text.toDoubleOrNull()
        // Only the exact text "true" or "false" parses, so "True" or "1" gives null.
        BOOLEAN -> text.toBooleanStrictOrNull()
        STRING -> text
        // Empty text is the empty set, not a set holding one empty string, so an empty set
        // survives format and then parse.
        STRING_SET -> if (text.isEmpty()) emptySet() else text.split("\n").toSet()
        // Malformed Base64 makes the decoder throw, and runCatching turns that into null, as bad
        // text does for the other types.
        BYTE_ARRAY -> runCatching { Base64.getDecoder().decode(text) }.getOrNull()
    }

    companion object {
        /**
         * Throws for any value outside the eight types; a set is taken as a string set without its
         * elements being checked.
         */
        fun of(value: Any): DataType = when (value) {
            is Int -> INT
            is Long -> LONG
            is Float -> FLOAT
            is Double -> DOUBLE
            is Boolean -> BOOLEAN
            is String -> STRING
            is Set<*> -> STRING_SET
            is ByteArray -> BYTE_ARRAY
            else -> throw IllegalArgumentException("No Preferences value type: ${value::class}")
        }

        /** The text of [value], which [parse] of its type turns back into it. */
        fun format(value: Any): String = when (value) {
            is Set<*> -> value.joinToString("\n")
            is ByteArray -> Base64.getEncoder().encodeToString(value)
            else -> value.toString()
        }
    }
}
