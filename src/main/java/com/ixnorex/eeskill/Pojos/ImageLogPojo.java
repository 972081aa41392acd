package com.ixnorex.eeskill.Pojos;

/**
 * One row of IMAGE_LOG: an image that a test screen saved and that waits for its upload.
 */
public class ImageLogPojo {
    private String imageName;
    private String imagetype;
    private String imageDateTime;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagetype() {
        return imagetype;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    public String getImageDateTime() {
        return imageDateTime;
    }

    public void setImageDateTime(String imageDateTime) {
        this.imageDateTime = imageDateTime;
    }
}
