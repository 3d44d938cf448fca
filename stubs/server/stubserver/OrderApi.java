package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class OrderApi {

    private OrderApi() {
    }

    static void register(final StubServer s) {
    }
}
