package stubserver;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class UserApi {

    private final StubServer s;

    UserApi(StubServer s) {
        this.s = s;
    }
}
