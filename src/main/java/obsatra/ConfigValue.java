/*
 * Static fields shared by the whole MIDlet and null until set; tests read them after launch, for
 * example AppNAme as Bowling and SmIdint as 1.
 */
package obsatra;

/**
 * The JAD attributes, set by Bowling.loadConfig when the MIDlet starts.
 */
public class ConfigValue {

    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    /** STATS: the path the ad service reports to. */
    public static String OnOffPath;
    /** IOF: "No" forces the ad flag on. */
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
    public static int SmIdint;
}
