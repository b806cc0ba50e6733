package results;

/** What setUserEmail took as the user's email. */
public final class EmailResult {
    public final String email;

    public EmailResult(String email) {
        this.email = email;
    }
}
