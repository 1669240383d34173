// Stand-in for the SDK's platform status with the user and role it carries.
package com.talnora.sdk.entrance.entity;

public class EfunPlatformEntity {
    private final int statu;
    private String userId;
    private String serverCode;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String remark;

    public EfunPlatformEntity(int statu) {
        this.statu = statu;
    }

    public EfunPlatformEntity(int statu, String userId, String serverCode, String roleId, String roleName,
                              String roleLevel, String remark) {
        this(statu);
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
    }

    public int getStatu() {
        return statu;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getRoleId() {
        return roleId;
    }
}
