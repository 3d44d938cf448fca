package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class DomainApi {

    private final StubServer s;

    DomainApi(StubServer s) {
        this.s = s;
    }
}
