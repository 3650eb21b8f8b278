package obsatra;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

    /**
     * Measures with the default font, so the width fits only text drawn in that font.
     */
    public static int getStringWidth(String string) {
        return Font.getDefaultFont().stringWidth(string);
    }

    /**
     * Integer math, multiplying first: getPercentage(7, 50) is 350 / 100 = 3; large inputs can
     * overflow the product.
     */
    public static int getPercentage(int number, int percentage) {
        return (number * percentage / 100);
    }

    /**
     * Nearest-neighbour resize to w1 by h1 keeping alpha; shrinking width 100 to 40 maps target
     * column 39 to source column 39 * 100 / 40 = 97.
     */
    public static Image scale(Image src, int w1, int h1) {
        int w2, h2;
       
        Image outImg = null;
        try {
            w2 = src.getWidth();
            h2 = src.getHeight();
            int[] in = new int[w2 * h2];
            src.getRGB(in, 0, w2, 0, 0, w2, h2);
            int[] out = new int[w1 * h1];
            for (int y2 = 0; y2 < h1; y2++) {
                int y1 = y2 * h2 / h1;
                int t = y2 * w1;
                int s = y1 * w2;
                for (int x2 = 0; x2 < w1; x2++) {
                    int x1 = x2 * w2 / w1;
                    out[t + x2] = in[s + x1];
                }
            }
          
            outImg = Image.createRGBImage(out, w1, h1, true);
        } catch (Exception e) {
            // Any failure, including OutOfMemoryError or a zero target size, returns the unscaled
            // source.
            return src;
        } catch (Error e) {
            return src;
        }
        return outImg;
    }

    /**
     * Get the rows of text to display on a
     * single screen of the text field
     */
    public static String[] getTextRows(String s, Font font, int width) {
        // Rows are at most width - 5 pixels wide; a single wider word keeps its own row unsplit. An
        // empty s gives an empty array, and a null s throws.
        String nextChar = "";
        String newLine = "#";
        int maxWidth = width -5;
        Vector lines = new Vector();
        StringBuffer sb = new StringBuffer();

        int from = 0;
        int to = s.indexOf(' ');
        if (to == -1) {
            to = s.length();
        }
        int rowWidth = 0;
        int spPixels = font.stringWidth(" ");
        while (to != -1) {
            //Get the next word

            String word = s.substring(from, to);

            // Checks the character right after the space; a '#' there forces a row break after
            // this word.
            if (to < s.length() - 1) {
                nextChar = s.substring(to + 1, to + 2);
            } else {
                nextChar = "";
            }
            int wd = font.stringWidth(word);
            rowWidth += wd;

            if (sb.length() > 0) {
                rowWidth += spPixels;

            }

            /*Start a new row if the word does not fit or a '#' line break follows*/
            if ((sb.length() > 0 && rowWidth > maxWidth) || newLine.equalsIgnoreCase(nextChar)) {

                if (newLine.equalsIgnoreCase(nextChar)) {
                    sb.append(word);
                }
                lines.addElement(sb.toString());
                sb.setLength(0);

                if (!newLine.equalsIgnoreCase(nextChar)) {
                    sb.append(word);

                }
                // After a forced break the word went onto the row just ended.
                rowWidth = newLine.equalsIgnoreCase(nextChar) ? 0 : wd;

            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }

            //Move to the next word, skipping a '#' line break marker
            if (to == s.length()) {
                break;
            }
            if (newLine.equalsIgnoreCase(nextChar)) {
                // Skips both the space and the '#' marker.
                from = to + 2;
            } else {
                from = to + 1;
            }
            to = s.indexOf(' ', from);
            if (to == -1) {
                to = s.length();
            }
        }

        if (sb.length() > 0) {
            lines.addElement(sb.toString());
        }

        String[] rows = new String[lines.size()];
        lines.copyInto(rows);

        return rows;
    }
    
    public static void showAlert(String msg){
    	Alert alt = new Alert("Info");
    	alt.setString(msg);
    	
    }
    /**
     * Returns min to max - 1, so randam(3, 7) gives 3 to 6; max equal to min divides by zero and
     * throws.
     */
    public static int randam(int min, int max) {
		Random r = new Random();
		return min + (Math.abs(r.nextInt()) % (max - min));
	}

}
