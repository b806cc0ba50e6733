package logging

// Who a message of the SDK's own is for.
enum class LogTarget { USER, MAINTAINER, TELEMETRY }
