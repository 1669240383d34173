// Stand-in for the platform server library's member response.
package librarys.http.response;

import librarys.entity.member.Member;

public class MemberResponse extends BaseResponseBean {
    private final Member data;

    public MemberResponse(Member data) {
        this.data = data;
    }

    public Member getData() {
        return data;
    }
}
