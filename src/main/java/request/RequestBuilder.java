/*
 * Holds one call's method name and its '$'-joined fields, set through chained setters and read out
 * as a two-element array.
 */
package request;

/**
 * One server call: the nt_ method and its fields joined with '$'.
 */
public class RequestBuilder {
    /**
     * Both start as "", so calling build before the setters gives two empty strings.
     */
    private String action = "";
    private String params = "";

    public RequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public RequestBuilder setParams(String params) {
        this.params = params;
        return this;
    }

    /**
     * The method name and the fields, in the order HttpPostClient.postRequest posts them as
     * "method" and "var".
     */
    public String[] build() {
        return new String[]{action, params};
    }
}
