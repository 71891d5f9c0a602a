package net.idik.lib.cipher.so;

/**
 * Stand-in for the app's hidden strings: none is decoded. Each is a setting (a system property)
 * whose default points at this machine: r1 a page of the local server, r2 its apps.json.
 */
public final class CipherClient {
    public static String r1() {
        return System.getProperty("cipher.r1", "http://127.0.0.1:8765/");
    }

    public static String r2() {
        return System.getProperty("cipher.r2", "http://127.0.0.1:8765/apps.json");
    }

    public static String ad1() {
        return System.getProperty("cipher.ad1", "local-app-id");
    }

    public static String ad2() {
        return System.getProperty("cipher.ad2", "local-native-unit");
    }

    public static String adp() {
        return System.getProperty("cipher.adp", "local-developer");
    }
}
