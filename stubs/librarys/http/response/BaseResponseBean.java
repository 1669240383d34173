// Stand-in for the platform server library's response.
package librarys.http.response;

public abstract class BaseResponseBean {
}
