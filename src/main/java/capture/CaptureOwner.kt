package capture

import java.util.function.Consumer

/** The one who asked for captures; failures reach its error listener. */
class CaptureOwner(val errorListener: Consumer<CaptureFailure>)
