package events

data class ErrorConnectivity(val status: String, val interfaces: List<String>?, val effectiveType: String?, val cellular: Cellular?)
