package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class GeoApi {

    private final StubServer s;

    GeoApi(StubServer s) {
        this.s = s;
    }
}
