/*
 * Declares a corner treatment for rounded corners.
 */
package shape

import corners.CornerTreatment

/**
 * Adds nothing, so it behaves exactly as CornerTreatment.
 */
class RoundedCornerTreatment : CornerTreatment()
