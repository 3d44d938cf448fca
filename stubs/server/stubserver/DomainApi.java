package stubserver;

/**
 * Endpoints of the stub backend (see StubServer); state lives in this object.
 * The old version's domain lookup: http://domain.groupbuy.example answers the site's base url as
 * plain text.
 */
public class DomainApi {

    public static final String HOST = "domain.groupbuy.example";

    /** The base url of the site that the web tabs open on. */
    public String siteUrl = "http://m.groupbuy.example";

    DomainApi(StubServer s) {
        s.hosts.put(HOST, call -> siteUrl);
    }
}
