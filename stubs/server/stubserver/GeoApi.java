package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class GeoApi {

    private GeoApi() {
    }

    static void register(final StubServer s) {
    }
}
