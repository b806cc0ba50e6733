/*
 * Declares a corner treatment for cut corners.
 */
package shape

import corners.CornerTreatment

/**
 * Adds nothing, so it behaves exactly as CornerTreatment.
 */
class CutCornerTreatment : CornerTreatment()
