/*
 * Maps the static region flag to one of two regional hosts; any other value, including the initial
 * -1, returns an empty string.
 */
package i.a.a.a.a;

public class PangleHost {
    // 0: ssdk-sg, 1: ssdk-va
    public static int region = -1;

    public static String url() {
        switch (region) {
            case 0:
                return "https://ssdk-sg.pangle.io";
            case 1:
                return "https://ssdk-va.pangle.io";
        }
        return "";
    }
}
