// Stand-in for the platform server library's config request.
package librarys.http.request;

public class ConfigInfoRequest extends BaseRequestBean {
}
