// Replacement of the unserved okhttputils library: a GET request.
package com.lzy.okhttputils.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
