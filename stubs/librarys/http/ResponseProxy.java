// Stand-in for the platform server library's response wrapper.
package librarys.http;

import librarys.http.response.BaseResponseBean;

public class ResponseProxy {
    private final BaseResponseBean baseResponseBean;

    public ResponseProxy(BaseResponseBean baseResponseBean) {
        this.baseResponseBean = baseResponseBean;
    }

    public BaseResponseBean getBaseResponseBean() {
        return baseResponseBean;
    }
}
