package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class UserApi {

    private UserApi() {
    }

    static void register(final StubServer s) {
    }
}
