// Stand-in for the platform server library's member answer.
package librarys.entity.member;

public class Member {
    private final String code;
    private MemberRole memberRole;

    public Member(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public MemberRole getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(MemberRole memberRole) {
        this.memberRole = memberRole;
    }
}
