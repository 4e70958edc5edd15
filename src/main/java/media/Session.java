package media;

/** A media session of a service. */
public class Session {
    public String name;
    public final Service service;

    public Session(Service service) {
        this.service = service;
    }
}
