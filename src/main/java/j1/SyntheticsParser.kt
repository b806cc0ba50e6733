package j1

import C1.SourceInfo
import O1.SecondaryFilter

object SyntheticsParser {
    // What the filter keeps of the source; the source itself when the filter keeps all of it.
    @JvmStatic
    fun resolve(source: SourceInfo, filter: SecondaryFilter): Any? =
        if (filter is Function1<*, *>) (filter as (SourceInfo) -> Any?).invoke(source) else source
}
