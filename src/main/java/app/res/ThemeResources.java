package app.res;

/**
 * themeId is public and non-final, so any code can reassign it.
 */
public abstract class ThemeResources {

    // Style resource id
    public static int themeId = 2131821574;

}
