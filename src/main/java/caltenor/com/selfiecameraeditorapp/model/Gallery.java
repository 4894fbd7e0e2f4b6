/*
 * Holds one image entry that can be sent through a Parcel. One constructor builds it from a
 * drawable resource id and a size; the other builds it from a stored image's id, modification
 * time, path and size. isSelected is a public flag that both the writer and the reader carry.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package caltenor.com.selfiecameraeditorapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gallery implements Parcelable {

    public int imgRes;
    public int width, height;

    private int imgId;
    private String imgPath;
    private long lastModified;
    public boolean isSelected;

    /**
     * Here imgId, imgPath and lastModified keep their defaults of 0, null and 0.
     */
    public Gallery(int imgRes, int width, int height) {
        this.imgRes = imgRes;
        this.width = width;
        this.height = height;
    }

    /**
     * Here imgRes keeps its default of 0.
     */
    public Gallery(int imgId, long lastModified, String imgPath, int width, int height) {
        this.imgId = imgId;
        this.imgPath = imgPath;
        this.lastModified = lastModified;
        this.width = width;
        this.height = height;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; if either side changes
     * alone, every field after the change is read wrong.
     */
    protected Gallery(Parcel in) {
        imgId = in.readInt();
        imgPath = in.readString();
        lastModified = in.readLong();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        isSelected = in.readByte() != 0;
        imgRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Parcelable uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgId);
        dest.writeString(imgPath);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(imgRes);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
