package app.device2

/** A match as its groups' values. */
object MatchGroupsMapper : (MatchResult) -> List<String> {
    override fun invoke(match: MatchResult): List<String> = match.groupValues
}
