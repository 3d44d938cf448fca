package stubserver;

/** Endpoints of the stub backend (see StubServer). */
final class DomainApi {

    private DomainApi() {
    }

    static void register(final StubServer s) {
    }
}
