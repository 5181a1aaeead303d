// Replacement of OkHttp HttpUrl (okhttp3.HttpUrl): the encoded path and query of a URL.
package okhttp3;

import java.net.URI;

public final class HttpUrl {
    private final URI uri;

    public HttpUrl(String url) {
        this.uri = URI.create(url);
    }

    /** encodedPath */
    public String e() {
        return uri.getRawPath();
    }

    /** encodedQuery */
    public String g() {
        return uri.getRawQuery();
    }
}
