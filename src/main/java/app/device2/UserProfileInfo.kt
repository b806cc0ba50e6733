package app.device2

/** The device's user-profile signals; [managedProfile] is null below API 30. */
data class UserProfileInfo(val profileCount: Int, val managedProfile: Boolean?, val systemUser: Boolean)
