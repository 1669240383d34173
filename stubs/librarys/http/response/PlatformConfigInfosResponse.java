// Stand-in for the platform server library's config response.
package librarys.http.response;

import java.util.ArrayList;

import librarys.entity.ConfigInfoBean;

public class PlatformConfigInfosResponse extends BaseResponseBean {
    private final ArrayList<ConfigInfoBean> data;

    public PlatformConfigInfosResponse(ArrayList<ConfigInfoBean> data) {
        this.data = data;
    }

    public ArrayList<ConfigInfoBean> getData() {
        return data;
    }
}
