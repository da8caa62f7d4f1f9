/*
 * Api.post joins this with the endpoint name directly, so the value must end in a slash. It is
 * mutable and read on each request.
 */
package app.ui;

public final class Constants {
    /** The server that every request goes to: the system property api_url, else the stand-in server on this machine. */
    public static String API_URL = System.getProperty("api_url", "http://localhost:8080/");

    private Constants() {
    }
}
