package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(final StubServer s) {
    }
}
