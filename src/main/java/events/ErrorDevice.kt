package events

data class ErrorDevice(val type: String?, val name: String?, val model: String?, val brand: String?, val architecture: String?)
