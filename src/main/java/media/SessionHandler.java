package media;

/** Handles commands for the session its owner targets. */
public class SessionHandler {
    public final Owner owner;

    public SessionHandler(Session session) {
        owner = new Owner(session);
    }

    public static class Owner {
        public final Object target;

        Owner(Object target) {
            this.target = target;
        }
    }
}
