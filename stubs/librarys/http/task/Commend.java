// Stand-in for the platform server library's finished request.
package librarys.http.task;

import librarys.http.ResponseProxy;

public class Commend {
    private final ResponseProxy response;

    public Commend(ResponseProxy response) {
        this.response = response;
    }

    public ResponseProxy getResponse() {
        return response;
    }
}
