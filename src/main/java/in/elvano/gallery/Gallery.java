package in.elvano.gallery;

import java.io.Serializable;

/**
 * Plain holder for one row of master_db. type is local, remote or firebase: local items are the
 * asset imageName under assets/images/gallery/, the others load imageURL. fav is 1 for a favourite.
 */
public class Gallery implements Serializable {

    int ID,catID,fav;
    String type,imageName,imageURL;

    public Gallery() {
    }

    public Gallery(int ID, int catID, String type, String imageName, String imageURL, int fav) {
        this.ID = ID;
        this.catID = catID;
        this.type = type;
        this.imageName = imageName;
        this.imageURL = imageURL;
        this.fav = fav;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

}
