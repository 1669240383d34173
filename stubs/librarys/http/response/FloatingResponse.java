// Stand-in for the platform server library's floating-menu response.
package librarys.http.response;

import librarys.entity.FloatingBean;

public class FloatingResponse extends BaseResponseBean {
    private final FloatingBean data;

    public FloatingResponse(FloatingBean data) {
        this.data = data;
    }

    public FloatingBean getData() {
        return data;
    }
}
