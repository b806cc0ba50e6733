package notifications

/** A push notification's kind. */
enum class NotificationType { REGULAR, PUSH_NOTIFICATION_VIEWED }
