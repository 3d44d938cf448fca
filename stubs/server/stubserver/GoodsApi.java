package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class GoodsApi {

    private final StubServer s;

    GoodsApi(StubServer s) {
        this.s = s;
    }
}
