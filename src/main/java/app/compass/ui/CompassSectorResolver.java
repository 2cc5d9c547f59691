/*
 * Maps a pair of direction terms from PaiPanTerms to a relation term by testing seven hard-coded
 * groups of unordered pairs, and applies that lookup across an array of centres. resolve keeps no
 * state: equal inputs give sameRelation, otherwise the relation whose group lists the pair,
 * otherwise an empty string. resolveAll only loops resolve over its array with a fixed target.
 * Because every pair is tested in both argument orders, swapping target and center never changes
 * the result.
 */
package app.compass.ui;

import java.util.ArrayList;

public class CompassSectorResolver {

    // Tables built at class load but not kept.
    static {
        String[][] tableA = {{"", "", "", "", "", "", "", ""}, {"", "", "", "", "", "", "", ""}};
        String[][] tableB = {{"", "", "", "", "", "", "", ""}, {"", "", "", " ", "", "", "", ""}};
        String[] directionForward = {PaiPanTerms.firstDirection, PaiPanTerms.secondDirection,
                PaiPanTerms.thirdDirection, PaiPanTerms.fourthDirection, PaiPanTerms.fifthDirection,
                PaiPanTerms.sixthDirection, PaiPanTerms.seventhDirection, PaiPanTerms.eighthDirection,
                PaiPanTerms.ninthDirection};
        String[] directionReverse = {PaiPanTerms.sixthDirection, PaiPanTerms.fifthDirection,
                PaiPanTerms.fourthDirection, PaiPanTerms.thirdDirection, PaiPanTerms.secondDirection,
                PaiPanTerms.firstDirection, PaiPanTerms.ninthDirection, PaiPanTerms.eighthDirection,
                PaiPanTerms.seventhDirection};
    }

    // Relation label for two directions; a later matching pair group overrides an earlier one.
    public static String resolve(String target, String center) {
        // Checked before any group, so equal inputs return sameRelation even for sixthDirection or
        // a string that is not a direction term. Neither argument may be null: target is
        // dereferenced here and center by the equals calls below.
        if (target.equals(center)) return PaiPanTerms.sameRelation;

        // Each group lists four unordered pairs, each tested in both orders. Across the seven
        // groups, every pair of the eight directions other than sixthDirection occurs exactly once
        // and sixthDirection never occurs, so for distinct inputs at most one group can match.
        boolean firstRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.eighthDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.firstDirection)
                || target.equals(PaiPanTerms.ninthDirection) && center.equals(PaiPanTerms.thirdDirection)
                || center.equals(PaiPanTerms.ninthDirection) && target.equals(PaiPanTerms.thirdDirection)
                || target.equals(PaiPanTerms.fourthDirection) && center.equals(PaiPanTerms.fifthDirection)
                || center.equals(PaiPanTerms.fourthDirection) && target.equals(PaiPanTerms.fifthDirection);
        // The empty string is the fallback for any pair no group names, such as one involving
        // sixthDirection. Example: target secondDirection with center eighthDirection matches here
        // and gives firstRelation, and the six later tests are all false, so each keeps that
        // value.
        String result = firstRelationPair ? PaiPanTerms.firstRelation : "";

        boolean secondRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.firstDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.eighthDirection)
                || target.equals(PaiPanTerms.ninthDirection) && center.equals(PaiPanTerms.fifthDirection)
                || center.equals(PaiPanTerms.ninthDirection) && target.equals(PaiPanTerms.fifthDirection)
                || target.equals(PaiPanTerms.fourthDirection) && center.equals(PaiPanTerms.thirdDirection)
                || center.equals(PaiPanTerms.fourthDirection) && target.equals(PaiPanTerms.thirdDirection);
        // Each later group replaces the running result only when it matches and otherwise carries
        // it forward; all seven tests run even after a match, since there is no early return.
        result = secondRelationPair ? PaiPanTerms.secondRelation : result;

        boolean thirdRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.seventhDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.seventhDirection)
                || target.equals(PaiPanTerms.ninthDirection) && center.equals(PaiPanTerms.fourthDirection)
                || center.equals(PaiPanTerms.ninthDirection) && target.equals(PaiPanTerms.fourthDirection)
                || target.equals(PaiPanTerms.fifthDirection) && center.equals(PaiPanTerms.thirdDirection)
                || center.equals(PaiPanTerms.fifthDirection) && target.equals(PaiPanTerms.thirdDirection)
                || target.equals(PaiPanTerms.firstDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.firstDirection) && target.equals(PaiPanTerms.eighthDirection);
        result = thirdRelationPair ? PaiPanTerms.thirdRelation : result;

        boolean fourthRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.ninthDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.ninthDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.fourthDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.fourthDirection)
                || target.equals(PaiPanTerms.fifthDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.fifthDirection) && target.equals(PaiPanTerms.firstDirection)
                || target.equals(PaiPanTerms.thirdDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.thirdDirection) && target.equals(PaiPanTerms.eighthDirection);
        result = fourthRelationPair ? PaiPanTerms.fourthRelation : result;

        boolean fifthRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.fourthDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.fourthDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.ninthDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.ninthDirection)
                || target.equals(PaiPanTerms.fifthDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.fifthDirection) && target.equals(PaiPanTerms.eighthDirection)
                || target.equals(PaiPanTerms.thirdDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.thirdDirection) && target.equals(PaiPanTerms.firstDirection);
        result = fifthRelationPair ? PaiPanTerms.fifthRelation : result;

        boolean sixthRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.thirdDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.thirdDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.fifthDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.fifthDirection)
                || target.equals(PaiPanTerms.ninthDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.ninthDirection) && target.equals(PaiPanTerms.eighthDirection)
                || target.equals(PaiPanTerms.fourthDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.fourthDirection) && target.equals(PaiPanTerms.firstDirection);
        result = sixthRelationPair ? PaiPanTerms.sixthRelation : result;

        boolean seventhRelationPair = target.equals(PaiPanTerms.secondDirection) && center.equals(PaiPanTerms.fifthDirection)
                || center.equals(PaiPanTerms.secondDirection) && target.equals(PaiPanTerms.fifthDirection)
                || target.equals(PaiPanTerms.seventhDirection) && center.equals(PaiPanTerms.thirdDirection)
                || center.equals(PaiPanTerms.seventhDirection) && target.equals(PaiPanTerms.thirdDirection)
                || target.equals(PaiPanTerms.ninthDirection) && center.equals(PaiPanTerms.firstDirection)
                || center.equals(PaiPanTerms.ninthDirection) && target.equals(PaiPanTerms.firstDirection)
                || target.equals(PaiPanTerms.fourthDirection) && center.equals(PaiPanTerms.eighthDirection)
                || center.equals(PaiPanTerms.fourthDirection) && target.equals(PaiPanTerms.eighthDirection);
        // The seventh group is applied last, so its label would win if a pair were ever listed in
        // two groups.
        result = seventhRelationPair ? PaiPanTerms.seventhRelation : result;

        return result;
    }

    /**
     * Returns one label per element of keyB, in the same order, each computed as resolve(keyA,
     * keyB[i]) with keyA as the target. An empty array gives an empty list, and a null array or
     * null element throws NullPointerException.
     */
    public static ArrayList<String> resolveAll(String keyA, String[] keyB) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < keyB.length; i++) {
            result.add(resolve(keyA, keyB[i]));
        }
        return result;
    }
}
