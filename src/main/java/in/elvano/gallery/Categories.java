package in.elvano.gallery;

import java.io.Serializable;

/**
 * Plain holder for one row of category_db. Filled field by field by DataBaseHandler.
 */
public class Categories implements Serializable {

    int catID;
    String catName,catImage;

    public Categories() {
    }

    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * File name under assets/images/categories/.
     */
    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

}
