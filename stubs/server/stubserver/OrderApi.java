package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class OrderApi {

    private final StubServer s;

    OrderApi(StubServer s) {
        this.s = s;
    }
}
