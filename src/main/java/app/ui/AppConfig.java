/*
 * Holds the base address that chat media paths are joined to. It is mutable and read on each use.
 */
package app.ui;

public final class AppConfig {
    /** Where the chat's file paths lie: the system property files_url, else the stand-in server on this machine. */
    public static String baseUrl = System.getProperty("files_url", "http://localhost:8080/files/");

    private AppConfig() {
    }
}
