// Replacement of OkHttp HttpUrl (okhttp3.HttpUrl): the encoded path and query of a URL.
package okhttp3;

import java.net.URI;

public final class HttpUrl {
    private final URI uri;

    public HttpUrl(String url) {
        this.uri = URI.create(url);
    }

    public String encodedPath() {
        return uri.getRawPath();
    }

    public String encodedQuery() {
        return uri.getRawQuery();
    }
}
