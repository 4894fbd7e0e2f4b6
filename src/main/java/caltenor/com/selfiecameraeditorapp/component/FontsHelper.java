/*
 * Names a set of font file paths, each made of FONTS_PREFIX plus a file name, and gathers them
 * into one list in a fixed order.
 */
package caltenor.com.selfiecameraeditorapp.component;

import java.util.ArrayList;

public interface FontsHelper {
    /**
     * Every path below starts with this prefix. The concatenations are compile-time constants, so
     * a change here changes all of them.
     */
    String FONTS_PREFIX = "fonts/";
    String HELVETICA = FONTS_PREFIX + "HelveticaNeueLTStd-Lt.otf";
    String ABEL_REGULAR = FONTS_PREFIX + "Abel-Regular.ttf";
    String COMIC_SANS = FONTS_PREFIX + "ComicSansMS3.ttf";
    /**
     * File names may contain spaces and are used exactly as written, including case and extension.
     */
    String CONSTANTIA = FONTS_PREFIX + "Constantia Bold Italic.ttf";
    String COOPER_HEWITT = FONTS_PREFIX + "CooperHewitt-Book.otf";
    String DANCING_SCRIPT = FONTS_PREFIX + "DancingScript-Regular.ttf";
    String MONOTYPE_CORSIVA = FONTS_PREFIX + "Monotype Corsiva.ttf";
    String GREAT_VIBES = FONTS_PREFIX + "GreatVibes-Regular.ttf";
    String BEBAS_NEUE_REGULAR = FONTS_PREFIX + "BebasNeue Regular.otf";
    String LOBSTER = FONTS_PREFIX + "Lobster_1.3.otf";
    String LUCIAN_SCHOENSCHRIFT = FONTS_PREFIX + "Lucian Schoenschrift CAT.ttf";
    String POETSEN_ONE = FONTS_PREFIX + "PoetsenOne-Regular.otf";
    String COURGETTE = FONTS_PREFIX + "Courgette-Regular.ttf";

    /**
     * Filled by an instance initializer on an anonymous ArrayList subclass, which runs once when
     * the interface is initialized. The list holds 13 entries in the order they are added. As a
     * plain ArrayList it can still be changed by any code that holds it.
     */
    ArrayList<String> fonts = new ArrayList<String>() {
        {
            add(HELVETICA);
            add(ABEL_REGULAR);
            add(COMIC_SANS);
            add(CONSTANTIA);
            add(COOPER_HEWITT);
            add(DANCING_SCRIPT);
            add(MONOTYPE_CORSIVA);
            add(GREAT_VIBES);
            add(BEBAS_NEUE_REGULAR);
            add(LOBSTER);
            add(LUCIAN_SCHOENSCHRIFT);
            add(POETSEN_ONE);
            add(COURGETTE);
        }
    };
}
