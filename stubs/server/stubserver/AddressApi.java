package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class AddressApi {

    private final StubServer s;

    AddressApi(StubServer s) {
        this.s = s;
    }
}
