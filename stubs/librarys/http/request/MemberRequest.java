// Stand-in for the platform server library's request about a user, server and role.
package librarys.http.request;

public class MemberRequest extends BaseRequestBean {
    public final String userId;
    public final String serverCode;
    public final String roleId;

    public MemberRequest(String userId, String serverCode, String roleId) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
    }
}
