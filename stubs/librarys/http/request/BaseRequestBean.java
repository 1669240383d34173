// Stand-in for the platform server library's request: its type tells the server what is asked.
package librarys.http.request;

public class BaseRequestBean {
    private int reqType;

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
