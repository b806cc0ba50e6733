/*
 * Records the start of the first match while firstIndex is still -1, and the exclusive end of the
 * latest match, and returns an empty replacement.
 */
package app.coroutine.jobs

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class MatchRangeTracker(
  val firstIndex: Ref.IntRef, val endIndex: Ref.IntRef
): (MatchResult) -> String {
  override fun invoke(match: MatchResult): String {
    if (firstIndex.element == -1) firstIndex.element = match.range.first
    endIndex.element = match.range.last + 1
    return ""
  }
}
