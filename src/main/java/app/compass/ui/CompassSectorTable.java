/*
 * Maps compass angles, 24 named sectors, eight outer palaces plus a centre, trigrams and element
 * colours onto one another through chains of string comparisons against PaiPanTerms constants. An
 * angle becomes a sector through sectorOfAngle or a palace through elementOfAngle. A sector
 * becomes its palace through toElementGroup and its opposite through flagFor, a palace becomes its
 * trigram through toRingGroup, and a trigram becomes a colour through colorIndexOf and
 * elementColor. rotatedSector lays the nine palaces out as a 3×3 grid with a chosen cardinal
 * palace on top. The static string lookups keep no state and return an empty string when no branch
 * matches; only the constructor and polarityOf need an instance, and the constructor fills sectors
 * once with the nine grid rows.
 */
package app.compass.ui;

import android.graphics.Color;

import java.util.ArrayList;

public class CompassSectorTable {
    
    /**
     * Nine rows in grid reading order, left to right and top to bottom: list index i holds the row
     * whose selected value is i + 1, and index 4 is the centre. The order matches
     * rotatedSector(PaiPanTerms.PALACE_S, i), so row i is the palace that lookup gives for
     * position i; no method here changes the list after the constructor.
     */
    public ArrayList<PaiPanPalaceInfo> sectors;
    
    // 九宫格，每行为一宫的三个山向；第 5 行为中宫，不填
    public CompassSectorTable() {
        // Each outer row stores its sectors in clockwise order, with the palace's own middle
        // sector in description; the north row, for example, holds MOUNTAIN_345, MOUNTAIN_0,
        // MOUNTAIN_15, the same triple toElementGroup maps to PALACE_N.
        sectors = new ArrayList<PaiPanPalaceInfo>();
        
        sectors.clear();
        PaiPanPalaceInfo info;
        
        
        // 1 行：东南
        info = new PaiPanPalaceInfo();
        // selected carries the 1-based grid position, one more than this row's index in the list.
        info.selected = 1;
        info.name = PaiPanTerms.MOUNTAIN_120;
        info.description = PaiPanTerms.TRIGRAM_SE;
        info.remark = PaiPanTerms.MOUNTAIN_150;
        // The polarity fields are derived from the names just assigned, so they must come after
        // them; in this row MOUNTAIN_120 gives 0 while TRIGRAM_SE and MOUNTAIN_150 give 1.
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 2 行：南
        info = new PaiPanPalaceInfo();
        info.selected = 2;
        info.name = PaiPanTerms.MOUNTAIN_165;
        info.description = PaiPanTerms.MOUNTAIN_180;
        info.remark = PaiPanTerms.MOUNTAIN_195;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 3 行：西南
        info = new PaiPanPalaceInfo();
        info.selected = 3;
        info.name = PaiPanTerms.MOUNTAIN_210;
        info.description = PaiPanTerms.TRIGRAM_SW;
        info.remark = PaiPanTerms.MOUNTAIN_240;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 4 行：东
        info = new PaiPanPalaceInfo();
        info.selected = 4;
        info.name = PaiPanTerms.MOUNTAIN_75;
        info.description = PaiPanTerms.MOUNTAIN_90;
        info.remark = PaiPanTerms.MOUNTAIN_105;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 5 行：中宫
        info = new PaiPanPalaceInfo();
        info.selected = 5;
        // The centre row gets empty names and its polarity fields are never assigned here, so they
        // keep PaiPanPalaceInfo's initial values.
        info.name = "";
        info.description = "";
        info.remark = "";
        sectors.add(info);
        
        // 6 行：西
        info = new PaiPanPalaceInfo();
        info.selected = 6;
        info.name = PaiPanTerms.MOUNTAIN_255;
        info.description = PaiPanTerms.MOUNTAIN_270;
        info.remark = PaiPanTerms.MOUNTAIN_285;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 7 行：东北
        info = new PaiPanPalaceInfo();
        info.selected = 7;
        info.name = PaiPanTerms.MOUNTAIN_30;
        info.description = PaiPanTerms.TRIGRAM_NE;
        info.remark = PaiPanTerms.MOUNTAIN_60;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 8 行：北
        info = new PaiPanPalaceInfo();
        info.selected = 8;
        info.name = PaiPanTerms.MOUNTAIN_345;
        info.description = PaiPanTerms.MOUNTAIN_0;
        info.remark = PaiPanTerms.MOUNTAIN_15;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
        // 9 行：西北
        info = new PaiPanPalaceInfo();
        info.selected = 9;
        info.name = PaiPanTerms.MOUNTAIN_300;
        info.description = PaiPanTerms.TRIGRAM_NW;
        info.remark = PaiPanTerms.MOUNTAIN_330;
        info.namePolarity = polarityOf(info.name);
        info.descriptionPolarity = polarityOf(info.description);
        info.remarkPolarity = polarityOf(info.remark);
        sectors.add(info);
        
    }
    
    // returns the sector opposite the given one (180° away)
    public static String flagFor(String name) {
            
        // Every test runs, with no else, and a name matching one constant leaves that constant's
        // partner in key; the 24 pairs are symmetric, e.g. MOUNTAIN_75 gives MOUNTAIN_255 and
        // MOUNTAIN_255 gives MOUNTAIN_75, and the corners pair TRIGRAM_NE with TRIGRAM_SW and
        // TRIGRAM_SE with TRIGRAM_NW. An unmatched name returns the empty key, and a null name
        // throws NullPointerException on the first equals.
        String key = "";
        if (name.equals(PaiPanTerms.MOUNTAIN_345)) {
            key = PaiPanTerms.MOUNTAIN_165;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_0)) {
            key = PaiPanTerms.MOUNTAIN_180;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_15)) {
            key = PaiPanTerms.MOUNTAIN_195;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_30)) {
            key = PaiPanTerms.MOUNTAIN_210;
        }
        if (name.equals(PaiPanTerms.TRIGRAM_NE)) {
            key = PaiPanTerms.TRIGRAM_SW;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_60)) {
            key = PaiPanTerms.MOUNTAIN_240;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_75)) {
            key = PaiPanTerms.MOUNTAIN_255;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_90)) {
            key = PaiPanTerms.MOUNTAIN_270;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_105)) {
            key = PaiPanTerms.MOUNTAIN_285;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_120)) {
            key = PaiPanTerms.MOUNTAIN_300;
        }
        if (name.equals(PaiPanTerms.TRIGRAM_SE)) {
            key = PaiPanTerms.TRIGRAM_NW;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_150)) {
            key = PaiPanTerms.MOUNTAIN_330;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_165)) {
            key = PaiPanTerms.MOUNTAIN_345;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_180)) {
            key = PaiPanTerms.MOUNTAIN_0;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_195)) {
            key = PaiPanTerms.MOUNTAIN_15;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_210)) {
            key = PaiPanTerms.MOUNTAIN_30;
        }
        if (name.equals(PaiPanTerms.TRIGRAM_SW)) {
            key = PaiPanTerms.TRIGRAM_NE;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_240)) {
            key = PaiPanTerms.MOUNTAIN_60;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_255)) {
            key = PaiPanTerms.MOUNTAIN_75;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_270)) {
            key = PaiPanTerms.MOUNTAIN_90;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_285)) {
            key = PaiPanTerms.MOUNTAIN_105;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_300)) {
            key = PaiPanTerms.MOUNTAIN_120;
        }
        if (name.equals(PaiPanTerms.TRIGRAM_NW)) {
            key = PaiPanTerms.TRIGRAM_SE;
        }
        if (name.equals(PaiPanTerms.MOUNTAIN_330)) {
            key = PaiPanTerms.MOUNTAIN_150;
        }
        
        return key;
    }

    // Callers name flagFor toSectorGroup: the opposite sector (坐 ↔ 向)
    public static String toSectorGroup(String name) {
        // Anything flagFor does not recognise comes back as the empty string.
        return flagFor(name);
    }
    
    // returns the trigram of a palace
    public static String toRingGroup(String group) {
        // Covers the eight outer palaces only; PALACE_CENTER or any other string returns the empty
        // key, and null throws on equals. Chained after toElementGroup it takes a sector to its
        // trigram, e.g. MOUNTAIN_0 gives PALACE_N, which gives TRIGRAM_N.
        String key = "";
        if (group.equals(PaiPanTerms.PALACE_SE)) {
            key = PaiPanTerms.TRIGRAM_SE;
        }
        if (group.equals(PaiPanTerms.PALACE_S)) {
            key = PaiPanTerms.TRIGRAM_S;
        }
        if (group.equals(PaiPanTerms.PALACE_SW)) {
            key = PaiPanTerms.TRIGRAM_SW;
        }
        if (group.equals(PaiPanTerms.PALACE_W)) {
            key = PaiPanTerms.TRIGRAM_W;
        }
        if (group.equals(PaiPanTerms.PALACE_NW)) {
            key = PaiPanTerms.TRIGRAM_NW;
        }
        if (group.equals(PaiPanTerms.PALACE_N)) {
            key = PaiPanTerms.TRIGRAM_N;
        }
        if (group.equals(PaiPanTerms.PALACE_NE)) {
            key = PaiPanTerms.TRIGRAM_NE;
        }
        if (group.equals(PaiPanTerms.PALACE_E)) {
            key = PaiPanTerms.TRIGRAM_E;
        }
        return key;
    }
    
    // returns the palace a sector belongs to
    public static String toElementGroup(String key) {
        // Each palace owns three adjacent sectors, the middle one being its own direction:
        // MOUNTAIN_30, TRIGRAM_NE and MOUNTAIN_60 all give PALACE_NE. Strings that are none of the
        // 24 sector names return the empty group, and null throws on equals.
        String group = "";
        if (key.equals(PaiPanTerms.MOUNTAIN_345) || key.equals(PaiPanTerms.MOUNTAIN_0) || key.equals(PaiPanTerms.MOUNTAIN_15)) {
            group = PaiPanTerms.PALACE_N;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_30) || key.equals(PaiPanTerms.TRIGRAM_NE) || key.equals(PaiPanTerms.MOUNTAIN_60)) {
            group = PaiPanTerms.PALACE_NE;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_75) || key.equals(PaiPanTerms.MOUNTAIN_90) || key.equals(PaiPanTerms.MOUNTAIN_105)) {
            group = PaiPanTerms.PALACE_E;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_120) || key.equals(PaiPanTerms.TRIGRAM_SE) || key.equals(PaiPanTerms.MOUNTAIN_150)) {
            group = PaiPanTerms.PALACE_SE;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_165) || key.equals(PaiPanTerms.MOUNTAIN_180) || key.equals(PaiPanTerms.MOUNTAIN_195)) {
            group = PaiPanTerms.PALACE_S;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_210) || key.equals(PaiPanTerms.TRIGRAM_SW) || key.equals(PaiPanTerms.MOUNTAIN_240)) {
            group = PaiPanTerms.PALACE_SW;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_255) || key.equals(PaiPanTerms.MOUNTAIN_270) || key.equals(PaiPanTerms.MOUNTAIN_285)) {
            group = PaiPanTerms.PALACE_W;
        }
        if (key.equals(PaiPanTerms.MOUNTAIN_300) || key.equals(PaiPanTerms.TRIGRAM_NW) || key.equals(PaiPanTerms.MOUNTAIN_330)) {
            group = PaiPanTerms.PALACE_NW;
        }
        return group;
    }

    // returns the palace at grid position index (0-8) of the nine-palace grid
    // when the given palace is placed at the top
    public static String rotatedSector(String group, int index) {
        // Only PALACE_S, PALACE_W, PALACE_N and PALACE_E are handled; any other group, or an index
        // outside 0–8, returns the empty key. In each handled layout index 1 is the given palace,
        // index 4 the centre and index 7 its opposite, and each grid is the south layout turned by
        // a quarter or half turn: for PALACE_W the top row is PALACE_SW, PALACE_W, PALACE_NW and
        // index 8 is PALACE_NE.
        String key = "";
        if (group.equals(PaiPanTerms.PALACE_S)) {
            if (index == 0) {
                key = PaiPanTerms.PALACE_SE;
            }
            if (index == 1) {
                key = PaiPanTerms.PALACE_S;
            }
            if (index == 2) {
                key = PaiPanTerms.PALACE_SW;
            }
            if (index == 3) {
                key = PaiPanTerms.PALACE_E;
            }
            if (index == 4) {
                key = PaiPanTerms.PALACE_CENTER;
            }
            if (index == 5) {
                key = PaiPanTerms.PALACE_W;
            }
            if (index == 6) {
                key = PaiPanTerms.PALACE_NE;
            }
            if (index == 7) {
                key = PaiPanTerms.PALACE_N;
            }
            if (index == 8) {
                key = PaiPanTerms.PALACE_NW;
            }
        }
        if (group.equals(PaiPanTerms.PALACE_W)) {
            if (index == 0) {
                key = PaiPanTerms.PALACE_SW;
            }
            if (index == 1) {
                key = PaiPanTerms.PALACE_W;
            }
            if (index == 2) {
                key = PaiPanTerms.PALACE_NW;
            }
            if (index == 3) {
                key = PaiPanTerms.PALACE_S;
            }
            if (index == 4) {
                key = PaiPanTerms.PALACE_CENTER;
            }
            if (index == 5) {
                key = PaiPanTerms.PALACE_N;
            }
            if (index == 6) {
                key = PaiPanTerms.PALACE_SE;
            }
            if (index == 7) {
                key = PaiPanTerms.PALACE_E;
            }
            if (index == 8) {
                key = PaiPanTerms.PALACE_NE;
            }
        }
        if (group.equals(PaiPanTerms.PALACE_N)) {
            if (index == 0) {
                key = PaiPanTerms.PALACE_NW;
            }
            if (index == 1) {
                key = PaiPanTerms.PALACE_N;
            }
            if (index == 2) {
                key = PaiPanTerms.PALACE_NE;
            }
            if (index == 3) {
                key = PaiPanTerms.PALACE_W;
            }
            if (index == 4) {
                key = PaiPanTerms.PALACE_CENTER;
            }
            if (index == 5) {
                key = PaiPanTerms.PALACE_E;
            }
            if (index == 6) {
                key = PaiPanTerms.PALACE_SW;
            }
            if (index == 7) {
                key = PaiPanTerms.PALACE_S;
            }
            if (index == 8) {
                key = PaiPanTerms.PALACE_SE;
            }
        }
        if (group.equals(PaiPanTerms.PALACE_E)) {
            if (index == 0) {
                key = PaiPanTerms.PALACE_NE;
            }
            if (index == 1) {
                key = PaiPanTerms.PALACE_E;
            }
            if (index == 2) {
                key = PaiPanTerms.PALACE_SE;
            }
            if (index == 3) {
                key = PaiPanTerms.PALACE_N;
            }
            if (index == 4) {
                key = PaiPanTerms.PALACE_CENTER;
            }
            if (index == 5) {
                key = PaiPanTerms.PALACE_S;
            }
            if (index == 6) {
                key = PaiPanTerms.PALACE_NW;
            }
            if (index == 7) {
                key = PaiPanTerms.PALACE_W;
            }
            if (index == 8) {
                key = PaiPanTerms.PALACE_SW;
            }
        }
        return key;
    }
    
    // returns the sector (15° wide) containing the given angle
    public static String sectorOfAngle(float angle) {
        // Sectors are 15° wide and centred on multiples of 15°; apart from north, each spans its
        // centre minus 7.5 inclusive to plus 7.5 exclusive, while the north sector takes angles
        // above 352.5 up to 360 and from 0 below 7.5. Example: 130.0 satisfies 127.5 <= 130 <
        // 142.5 and gives TRIGRAM_SE. Negative angles and angles above 360 return the empty name.
        String name = "";
        
        if ((angle > 352.5 && angle <= 360) || (angle >= 0 && angle <7.5)) {
            name = PaiPanTerms.MOUNTAIN_0;
        } else if (angle >= 7.5 && angle < 22.5) {
            name = PaiPanTerms.MOUNTAIN_15;  
        } else if (angle >= 22.5 && angle < 37.5) {
            name = PaiPanTerms.MOUNTAIN_30;  
        } else if (angle >= 37.5 && angle < 52.5) {
            name = PaiPanTerms.TRIGRAM_NE; 
        } else if (angle >= 52.5 && angle < 67.5) {
            name = PaiPanTerms.MOUNTAIN_60;  
        } else if (angle >= 67.5 && angle < 82.5) {
            name = PaiPanTerms.MOUNTAIN_75; 
        } else if (angle >= 82.5 && angle < 97.5) {
            name = PaiPanTerms.MOUNTAIN_90; 
        } else if (angle >= 97.5 && angle < 112.5) {
            name = PaiPanTerms.MOUNTAIN_105;  
        } else if (angle >= 112.5 && angle < 127.5) {
            name = PaiPanTerms.MOUNTAIN_120; 
        } else if (angle >= 127.5 && angle < 142.5) {
            name = PaiPanTerms.TRIGRAM_SE; 
        } else if (angle >= 142.5 && angle < 157.5) {
            name = PaiPanTerms.MOUNTAIN_150;
        } else if (angle >= 157.5 && angle < 172.5) {
            name = PaiPanTerms.MOUNTAIN_165;
        } else if (angle >= 172.5 && angle < 187.5) {
            name = PaiPanTerms.MOUNTAIN_180;
        } else if (angle >= 187.5 && angle < 202.5) {
            name = PaiPanTerms.MOUNTAIN_195; 
        } else if (angle >= 202.5 && angle < 217.5) {
            name = PaiPanTerms.MOUNTAIN_210; 
        } else if (angle >= 217.5 && angle < 232.5) {
            name = PaiPanTerms.TRIGRAM_SW; 
        } else if (angle >= 232.5 && angle < 247.5) {
            name = PaiPanTerms.MOUNTAIN_240;
        } else if (angle >= 247.5 && angle < 262.5) {
            name = PaiPanTerms.MOUNTAIN_255; 
        } else if (angle >= 262.5 && angle < 277.5) {
            name = PaiPanTerms.MOUNTAIN_270;
        } else if (angle >= 277.5 && angle < 292.5) {
            name = PaiPanTerms.MOUNTAIN_285;
        } else if (angle >= 292.5 && angle < 307.5) {
            name = PaiPanTerms.MOUNTAIN_300; 
        } else if (angle >= 307.5 && angle < 322.5) {
            name = PaiPanTerms.TRIGRAM_NW; 
        } else if (angle >= 322.5 && angle < 337.5) {
            name = PaiPanTerms.MOUNTAIN_330;
        } else if (angle >= 337.5 && angle < 352.5) {
            name = PaiPanTerms.MOUNTAIN_345; 
        }
        
        return name;
        
    }

    
    // returns the palace of the quadrant containing the given angle
    public static String elementOfAngle(float angle) {
        // The split is uneven: PALACE_N covers 300–360 and 0–60 and PALACE_S covers 120–240, both
        // ends included, while PALACE_E and PALACE_W get only the open 60° spans between. So 60.0
        // gives PALACE_N, 90.0 gives PALACE_E and 240.0 gives PALACE_S; angles outside 0–360 give
        // the empty name.
        String name = "";
        
        if ((angle >= 300 && angle <= 360) || (angle >= 0 && angle <=60)) {
            name = PaiPanTerms.PALACE_N;
        } else if (angle > 60 && angle < 120) {
            name = PaiPanTerms.PALACE_E;
        } else if (angle >= 120 && angle <= 240) {
            name = PaiPanTerms.PALACE_S;
        } else if (angle > 240 && angle < 300) {
            name = PaiPanTerms.PALACE_W;
        }
        
        return name;
    }
    
    // returns the color of the element of a trigram
    public static int colorIndexOf(String name) {
        
        // Trigrams are first reduced to an element key, with trigrams that share an element
        // sharing a key: TRIGRAM_W and TRIGRAM_NW both give ELEMENT_WEST, TRIGRAM_NE and
        // TRIGRAM_SW both give ELEMENT_NE_SW. The int returned is the packed colour from
        // elementColor.
        String key;
        if (name.equals(PaiPanTerms.TRIGRAM_W) || name.equals(PaiPanTerms.TRIGRAM_NW)) {
            key = PaiPanTerms.ELEMENT_WEST;
        } else if (name.equals(PaiPanTerms.TRIGRAM_N)) {
            key = PaiPanTerms.ELEMENT_NORTH;
        } else if (name.equals(PaiPanTerms.TRIGRAM_SE) || name.equals(PaiPanTerms.TRIGRAM_E)) {
            key = PaiPanTerms.ELEMENT_EAST;
            
        } else if (name.equals(PaiPanTerms.TRIGRAM_S)) {
            key = PaiPanTerms.ELEMENT_SOUTH;
            
        } else if (name.equals(PaiPanTerms.TRIGRAM_NE) || name.equals(PaiPanTerms.TRIGRAM_SW)) {
              key = PaiPanTerms.ELEMENT_NE_SW;
            
        } else {
            // Any non-null name matching none of the eight trigram constants falls back to the
            // ELEMENT_SOUTH colour, the same as TRIGRAM_S; a null name throws on equals.
            key = PaiPanTerms.ELEMENT_SOUTH;
        }
        return elementColor(key);
    }

    // colour of a trigram on the compass ring: the colour of its element
    public static int getTrigramColor(String name) {
        // Delegates to colorIndexOf, so an unknown name gets the ELEMENT_SOUTH colour rather than
        // a neutral one.
        return colorIndexOf(name);
    }

    // colour of one of PaiPanTerms.JINCAI..TUCAI (the five element names)
    public static int getColor(String element) {
        // Delegates straight to elementColor, so a string other than the five literals gets rgb(8,
        // 8, 8).
        return elementColor(element);
    }
    
    // returns the display color of one of the five elements
    public static int elementColor (String element) {
        int color;
        
        // Starts from near-black rgb(8, 8, 8), which is returned for any string other than the
        // five literals; the literals are distinct, so at most one test replaces it. Color.rgb
        // packs opaque ARGB, e.g. "木" gives 0xFF22A036 from 34, 160, 54. Water's rgb(10, 10, 10)
        // is almost the same as the default, so an unknown element and "水" look alike; null throws
        // on equals.
        color = Color.rgb(8, 8, 8);
        
        if (element.equals("木")) {
            color = Color.rgb(34, 160, 54);
        }
        
        if (element.equals("火")) {
            color = Color.rgb(230, 10, 10);
        }
        
        if (element.equals("土")) {
            color = Color.rgb(199, 97, 20);
        }

        if (element.equals("金")) {
            color = Color.rgb(0, 0, 205);
        }
        
        if (element.equals("水")) {
            color = Color.rgb(10, 10, 10);
        }
        
        return color;
    }

    // returns 1 for the sectors of the marked set, otherwise 0
    public final int polarityOf(String name) {
        // Twelve of the 24 sectors are marked: the four trigram corners, the first clockwise
        // sector of each cardinal palace (MOUNTAIN_345, MOUNTAIN_75, MOUNTAIN_165, MOUNTAIN_255)
        // and the last of each corner palace (MOUNTAIN_60, MOUNTAIN_150, MOUNTAIN_240,
        // MOUNTAIN_330). A cardinal row in the constructor therefore reads 1, 0, 0 and a corner
        // row 0, 1, 1; any other string gives 0.
        if (!name.equals(PaiPanTerms.MOUNTAIN_75) && !name.equals(PaiPanTerms.MOUNTAIN_255)
                && !name.equals(PaiPanTerms.MOUNTAIN_345) && !name.equals(PaiPanTerms.MOUNTAIN_165)
                && !name.equals(PaiPanTerms.TRIGRAM_NW) && !name.equals(PaiPanTerms.TRIGRAM_SW)
                && !name.equals(PaiPanTerms.TRIGRAM_NE) && !name.equals(PaiPanTerms.TRIGRAM_SE)
                && !name.equals(PaiPanTerms.MOUNTAIN_60) && !name.equals(PaiPanTerms.MOUNTAIN_240)
                && !name.equals(PaiPanTerms.MOUNTAIN_150) && !name.equals(PaiPanTerms.MOUNTAIN_330)) {
            return 0;
        }
        return 1;
    }
}
