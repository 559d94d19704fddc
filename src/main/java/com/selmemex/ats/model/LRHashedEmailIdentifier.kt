/*
 * Holds up to three hashed forms of an email and checks them. Constructor values are trimmed, and
 * equality and hashing compare all three values. isValid needs at least one non-empty value, and
 * each non-empty value must pass its HashType check; any failure is reported as a ValidationError.
 */
package com.selmemex.ats.model

import errors.ValidationError

class LRHashedEmailIdentifier(var sha256: String? = "", var sha1: String? = "", var md5: String? = "") :
    LRIdentifierData() {

    /**
     * Only sha256 is set here; the other two become empty and are skipped by validation.
     */
    constructor(sha256: String) : this(sha256, "", "")

    override fun equals(other: Any?): Boolean {
        return other is LRHashedEmailIdentifier && this.sha1 == other.sha1 && this.sha256 == other.sha256 && this.md5 == other.md5
    }

    override fun hashCode(): Int {
        return listOf(sha1, sha256, md5).hashCode()
    }

    init {
        // Trimming here means constructor input is compared and validated without surrounding
        // whitespace; later reassignments are not trimmed.
        sha256 = sha256?.trim()
        sha1 = sha1?.trim()
        md5 = md5?.trim()
    }

    override fun isValid(): IdentifierValidation {
        val hashList = mapOf(
            HashType.SHA1 to sha1, HashType.SHA256 to sha256, HashType.MD5 to md5
        )

        val validateHash = if (hashList.values.any { !it.isNullOrEmpty() }) {
            val invalidItems = hashList.filter { (key, value) -> !value.isNullOrEmpty() && !key.isValid(value) }

            val invalidItemsList = invalidItems.map { (key, value) -> "${key.title} ($value)" }

            if (invalidItemsList.isEmpty()) {
                Result.success("Contains valid hash value(s)")
            } else {
                // Two failures join as "title1 (v1) & title2 (v2)"; three join as "a, b and c".
                val invalidItemsMessage = if (invalidItemsList.size <= 2) {
                    invalidItemsList.joinToString(" & ")
                } else {
                    invalidItemsList.dropLast(1).joinToString(", ") + " and ${invalidItemsList.last()}"
                }

                Result.failure(Exception("Invalid $invalidItemsMessage hash values."))
            }
        } else {
            Result.failure(Exception("All Hash value(s) are empty or null"))
        }

        val errorMessage = validateHash.exceptionOrNull()

        return IdentifierValidation(
            validateHash.isSuccess,
            if (validateHash.isFailure) {
                ValidationError(errorMessage?.message ?: "Invalid hashed email format.")
            } else {
                null
            }
        )
    }
}
