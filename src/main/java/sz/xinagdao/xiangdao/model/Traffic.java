/*
 * Describes one transport or nearby-place entry for display. The two constructors fill different
 * fields: (type, tag, drawable) for a labelled item with a drawable value, and (address, distance,
 * type) for a located place; the fields the chosen constructor skips stay null or 0. longitude1,
 * latitude1 and note can be set afterwards through setters.
 */
package sz.xinagdao.xiangdao.model;

public class Traffic {
    private String type;
    private double distance;
    private String tag;
    private  String address;
    private  int  drawable;
    private String note;

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Coordinates are set only through setters, never by either constructor, so they read 0.0
     * until a caller fills them.
     */
    private double  longitude1;
    private double latitude1;

    public void setLongitude1(double longitude1) {
        this.longitude1 = longitude1;
    }

    public void setLatitude1(double latitude1) {
        this.latitude1 = latitude1;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public double getLatitude1() {
        return latitude1;
    }

    public Traffic(String type, String tag, int drawable) {
        this.type = type;
        this.tag = tag;
        this.drawable=drawable;
    }

    public Traffic(String  address, double distance, String type) {
        this.address = address;
        this.distance = distance;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
