/*
 * Turns a regex match into its destructured groups for component access.
 */
package app.device2

import kotlin.text.MatchResult

object MatchDestructurer : (MatchResult) -> MatchResult.Destructured {
    override fun invoke(p1: MatchResult): MatchResult.Destructured = p1.destructured
}
