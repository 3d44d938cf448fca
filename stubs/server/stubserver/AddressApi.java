package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class AddressApi {

    private AddressApi() {
    }

    static void register(final StubServer s) {
    }
}
