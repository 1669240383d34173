// Stand-in for the platform server library's request callback.
package librarys.http.task;

public interface CommendCallBack {
    void cmdCallBack(Commend commend);
}
