/*
 * Holds static values shared across the app: the canvas size, key codes, record labels, colours,
 * and display texts. The fields that are not final can be reassigned at run time.
 */
package obsatra;

public class Constants {

    /**
     * Both sizes stay zero until other code assigns them.
     */
    public static int CANVAS_WIDTH = 0;
    public static int CANVAS_HEIGHT = 0;

    /**
     * The negative values match the arrow, select, soft and clear codes these devices report to
     * Canvas.keyPressed.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    /**
     * Digit, star and hash keys use the character codes of the keys, as Canvas.KEY_NUM0 is 48.
     */
    public static final int ZERO_KEY = 48;//0
    public static final int ONE_KEY = 49;//1
    public static final int TWO_KEY = 50;//2
    public static final int THREE_KEY = 51;//3
    public static final int FOUR_KEY = 52;//4
    public static final int FIVE_KEY = 53;//5
    public static final int SIX_KEY = 54;//6
    public static final int SEVEN_KEY = 55;//7
    public static final int EIGHT_KEY = 56;//8
    public static final int NINE_KEY = 57;//9
    public static final int ASTERIC_KEY = 42;//*
    public static final int HASH_KEY = 35;//#
    public static final int CLEAR_KEY = -8;
    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    public static final int CHARACTER_POSITION_ARRAY[] = {
        0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76
    };
    /**
     * Lists a space, a run of symbols, then each digit followed by its keypad letters.
     */
    public static final String SMALL_LATTER = " 0_$()\"\'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    /** App theme colour, default white (0xffffff) */
    /** App font colour, default black(0x000000) */

    public static int appThemeColorCode = 0xffffff;
    /**
     * Colours are 0xRRGGBB integers; these three fields can be changed at run time.
     */
    public static int appFontColorCode = 0x000000;
    /** Ads Selected Colour, default Green(0x008000) */
    public static int selectedAdsColorCode = 0x008000;
    public static String privacy_Policy = "http://www.privacy.example/pp/pp.html";
    public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
    /**
     * Built once when the class loads, so it holds VenderName as it was then; loading before
     * loadConfig runs embeds the earlier value.
     */
    public static String disclaimer = "The games have been developed by " + ConfigValue.VenderName + " for bringing fun and " + "joy to mobile users.";
    public static String helpText="Use single tab or ok button  to jumb from one wall to other. You can"
			+ "crush you enemies while you are in air jumping from one wall to other. "
			+ "Colliding with enemies while ninja is not in air kills the ninja. You to grab power which will be presented while you are playing the";
}
