package events

data class ErrorInfo(val message: String, val source: String, val stack: String?, val type: String?, val isCrash: Boolean?)
