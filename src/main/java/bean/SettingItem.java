/*
 * Plain bean with two string properties that start null and are read and written only through its
 * accessors.
 */
package bean;

/**
 * One row of a settings list: a title and the value shown beside it (none when not set).
 */
public class SettingItem {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
