// Stand-in for the platform server library's request sender, in place of the game's server:
// execute answers at once with what the settable server hook gives for the request; with no hook the
// response is null, as when offline. A run plays the server through the hook.
package librarys.http;

import android.content.Context;

import java.util.function.Function;

import librarys.http.request.BaseRequestBean;
import librarys.http.task.Commend;
import librarys.http.task.CommendCallBack;

public class RequestProxy {
    public static Function<BaseRequestBean, ResponseProxy> server;
    private BaseRequestBean requestBean;

    public RequestProxy(Context context) {
    }

    public void setRequestBean(BaseRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public void execute(CommendCallBack callBack) {
        callBack.cmdCallBack(new Commend(server == null ? null : server.apply(requestBean)));
    }
}
