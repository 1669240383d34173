// Stand-in for the platform server library's member role.
package librarys.entity.member;

public class MemberRole {
    public final String serverCode;
    public final String roleId;

    public MemberRole(String serverCode, String roleId) {
        this.serverCode = serverCode;
        this.roleId = roleId;
    }
}
