package results;

/** What setUserId did: the initial visitor id, the user id taken and the visitor id now in use. */
public final class UserIdResult {
    public final String initialVisitorId;
    public final String userId;
    public final String visitorId;

    public UserIdResult(String initialVisitorId, String userId, String visitorId) {
        this.initialVisitorId = initialVisitorId;
        this.userId = userId;
        this.visitorId = visitorId;
    }
}
