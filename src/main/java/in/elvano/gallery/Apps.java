/*
 * Holds one app entry's display name, icon location, web URL and store link as plain bean fields,
 * which AppsAdapter reads when it binds a row and when it opens a link. Because the class is
 * Serializable, an instance can be written to a stream as a whole.
 */
package in.elvano.gallery;

import java.io.Serializable;

public class Apps implements Serializable {

    /**
     * These fields are package-private, so code in this package can read or set them without the
     * accessors. The no-argument constructor leaves all of them null.
     */
    String appName,appIcon,appURL,marketLink;

    public Apps() {
    }

    public Apps(String appName, String appIcon, String appURL, String marketLink) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appURL = appURL;
        this.marketLink = marketLink;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }

    public String getMarketLink() {
        return marketLink;
    }

    public void setMarketLink(String marketLink) {
        this.marketLink = marketLink;
    }

}
