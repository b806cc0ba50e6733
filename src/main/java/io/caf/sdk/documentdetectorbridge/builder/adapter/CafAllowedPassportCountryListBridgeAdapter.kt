/*
 * Maps each integer in the list to the CountryCodesList entry at that ordinal position, so 0 gives
 * the first entry.
 */
package io.caf.sdk.documentdetectorbridge.builder.adapter

import com.dorlemex.documentdetector.input.CountryCodesList

import io.caf.sdk.documentdetectorbridge.builder.domain.CafDocumentDetectorBridgeAdapter

internal object CafAllowedPassportCountryListBridgeAdapter : CafDocumentDetectorBridgeAdapter<List<Int>?, List<CountryCodesList>?> {
    override fun parse(from: List<Int>?): List<CountryCodesList>? {
        // Out-of-range indices are dropped rather than thrown; a null list stays null.
        return from?.mapNotNull { CountryCodesList.values().getOrNull(it) }
    }
}
