package jd.wjlogin_sdk.model;

/**
 * Who is calling the sign-in service: the app's id with the service, and the user's area
 * (longitude_latitude).
 */
public class ClientInfo {
    private short dwAppID;
    private String area;

    public short getDwAppID() {
        return dwAppID;
    }

    public void setDwAppID(short dwAppID) {
        this.dwAppID = dwAppID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
